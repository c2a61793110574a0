/*
 * Shows the user's own comments by adding a MyCommentListFragment, created with "0", to the
 * single-fragment layout; the screen itself loads nothing.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.ui.fragment.MyCommentListFragment;

public class MyCommentActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setToolBarTitle("我的评价");
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, MyCommentListFragment.newInstance("0")).commit();
    }
}
