/*
 * Shows the user's cards by adding a MyCardFragment, created with argument 0, to the
 * single-fragment layout; the screen itself loads nothing.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.ui.fragment.MyCardFragment;

public class MyCardActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setToolBarTitle("我的阳光卡");
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, MyCardFragment.getInstance(0)).commit();
    }
}
