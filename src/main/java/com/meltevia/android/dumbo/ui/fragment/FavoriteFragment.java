/*
 * Builds a tabbed favorites screen. A ViewPager holds five child list fragments, for favorited
 * shows, news, trips, goods and audio, and a SlidingTabLayout shows the matching titles. mTitles
 * and mFragments are paired by index, so the order of the add calls must match the order of the
 * title array.
 */
package com.meltevia.android.dumbo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.ui.widget.ViewPagerAdapter;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class FavoriteFragment extends Fragment {

    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Filled in onCreateView and handed to the pager adapter, which receives this same list
     * object.
     */
    private List<Fragment> mFragments = new LinkedList<>();
    private final String[] mTitles = {"亲子剧场", "资讯", "小星鹿戏剧教育", "积分商城", "故事会"};

    public static FavoriteFragment newInstance(String agrs) {
        FavoriteFragment fragment = new FavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", agrs);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        // onCreateView can run again for the same instance, for example after the fragment returns
        // from the back stack. Without this clear the list would grow past five entries and fall
        // out of step with the five titles.
        mFragments.clear();
        mFragments.add(FavoriteListShowFragment.newInstance());
        mFragments.add(FavoriteListNewsFragment.newInstance());
        mFragments.add(FavoriteListTripFragment.newInstance());
        mFragments.add(FavoriteListGoodsFragment.newInstance());
        mFragments.add(FavoriteListAudioFragment.newInstance());
        viewPager = (ViewPager)view.findViewById(R.id.view_pager);
        // The child fragment manager keeps the pages nested inside this fragment rather than in
        // the activity.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), Arrays.asList(mTitles), mFragments);
        viewPager.setAdapter(viewPagerAdapter);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tab_layout);
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        return view;
    }

}
