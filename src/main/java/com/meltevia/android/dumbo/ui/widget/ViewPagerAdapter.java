/*
 * Feeds a ViewPager with fragments and their tab titles, held in two lists paired by index. The
 * page count comes from the title list alone, so each title needs a fragment at the same index.
 * setData swaps both lists and calls notifyDataSetChanged so the pager reads them again.
 */
package com.meltevia.android.dumbo.ui.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.zhimadi.android.common.lib.util.ListUtils;

import java.util.LinkedList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    //标题
    private List<String>   mTitles = new LinkedList<>();

    //页卡视图
    private List<Fragment> mFragments = new LinkedList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 构造
     */
    public ViewPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        // The caller's lists are kept by reference and used in place.
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    /**
     * 得到标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (ListUtils.isEmpty(mTitles)) {
            // When ListUtils reports no titles, the title is empty and getCount also gives zero
            // pages.
            return "";
        }
        return mTitles.get(position);
    }

    /**
     * 得到页面数量
     */
    @Override
    public int getCount() {
        return ListUtils.getSize(mTitles);
    }

    /**
     * 得到Item
     */
    @Override
    public Fragment getItem(int position) {
        if (ListUtils.isEmpty(mFragments)) {
            return null;
        }
        return mFragments.get(position);
    }

    /**
     * 设置数据
     */
    public void setData(List<String> titles, List<Fragment> fragments) {
        this.mTitles = titles;
        this.mFragments = fragments;
        notifyDataSetChanged();
    }
}
