// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), not served by any registry; built on design's TabLayout.
package com.flyco.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 与 ViewPager 联动的标签栏，标签取自适配器的页面标题
 */
public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }
}
