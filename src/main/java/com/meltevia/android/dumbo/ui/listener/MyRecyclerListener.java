/*
 * Callback for a tapped list row, given the row's view and adapter position.
 */
package com.meltevia.android.dumbo.ui.listener;

import android.view.View;

/**
 * 列表项点击
 */
public interface MyRecyclerListener {
    void OnItemClickListener(View view, int position);
}
