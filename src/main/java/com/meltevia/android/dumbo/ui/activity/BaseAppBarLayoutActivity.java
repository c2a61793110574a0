/*
 * Template base for screens with a collapsing AppBarLayout. onCreate sets the subclass layout,
 * installs its toolbar without the default title, finds the title view and the toolbar container,
 * registers itself for offset changes and only then calls init(). Each offset change becomes a
 * collapse fraction stored in percentage, and changeViewOnOffsetChanged fades the container's
 * background in with it; subclasses may override that hook.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltevia.android.dumbo.R;

public abstract class BaseAppBarLayoutActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {
    /**
     * The launching intent, saved in onCreate before init runs.
     */
    protected Intent mIntent;
    protected TextView toolbar_title;
    protected ViewGroup mViewGroupToolBar;
    //折叠比例 0..1
    protected float percentage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIntent = getIntent();
        setContentView(getlayoutResID());
        Toolbar toolbar = findViewById(getToolBarlayoutResID());
        setSupportActionBar(toolbar);
        // Hides the action bar's own title so toolbar_title is the only title shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mViewGroupToolBar = findViewById(getViewGroupToolBarResID());
        toolbar_title = findViewById(R.id.toolbar_title);
        ((AppBarLayout) findViewById(R.id.app_bar)).addOnOffsetChangedListener(this);
        // Called last so subclasses can rely on mIntent, toolbar_title and mViewGroupToolBar
        // already being set.
        init();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        // verticalOffset is 0 when expanded and negative while collapsing, so its magnitude over
        // the scroll range gives 0 to 1; for example -150 over a range of 300 gives 0.5. A zero
        // range yields 0 instead of NaN or infinity.
        percentage = range == 0 ? 0 : (float) Math.abs(verticalOffset) / range;
        changeViewOnOffsetChanged();
    }

    //折叠时标题栏背景渐显
    public void changeViewOnOffsetChanged() {
        if (mViewGroupToolBar != null && mViewGroupToolBar.getBackground() != null) {
            // mutate() gives this view its own drawable state so the alpha does not change other
            // users of the same drawable; a fraction of 0.5 becomes alpha 127.
            mViewGroupToolBar.getBackground().mutate().setAlpha((int) (percentage * 255));
        }
    }

    public void setToolBarTitle(int id, String title) {
        ((TextView) findViewById(id)).setText(title);
    }

    public void setDefaultToolBarTitle(String title) {
        setToolBarTitle(R.id.toolbar_title, title);
    }

    public abstract int getlayoutResID();

    public abstract int getToolBarlayoutResID();

    public abstract int getViewGroupToolBarResID();

    public abstract void init();
}
