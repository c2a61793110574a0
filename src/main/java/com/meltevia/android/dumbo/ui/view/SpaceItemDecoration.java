/*
 * Adds spacing around RecyclerView items from a dp value, converted to pixels once at
 * construction.
 */
package com.meltevia.android.dumbo.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zhimadi.android.common.lib.util.DisplayUtils;

/**
 * 列表项间距（dp）：单列时在项的下方（第一项上方也有），多列时四周各一半
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public SpaceItemDecoration(int space) {
        this(space, 1);
    }

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = DisplayUtils.dp2px(space);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (spanCount > 1) {
            int half = space / 2;
            // Neighbours each add half, so the gap between them is the full space; integer
            // division drops an odd pixel, so 25 becomes 12 per side.
            outRect.set(half, half, half, half);
        } else {
            int position = parent.getChildAdapterPosition(view);
            // A view with no adapter position does not have position 0, so it gets no top space.
            outRect.set(0, position == 0 ? space : 0, 0, space);
        }
    }
}
