/*
 * Hosts a set of order list pages behind a sliding tab strip, building one kind of order list
 * chosen by the type string passed to newInstance. onCreateView compares that type with string
 * resources and fills mFragments with one child list per status. It pairs them with the matching
 * title array in a ViewPagerAdapter backed by the child fragment manager. The tab layout is then
 * bound to the pager and the first tab is selected.
 */
package com.meltevia.android.dumbo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zhimadi.android.common.lib.util.SPUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.ui.widget.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderFragment extends Fragment {
    /**
     * Each title array's length matches the status loop that uses it: four show tabs for statuses
     * 1 to 4, three goods tabs for 1 to 3, and four card tabs for 1 to 4.
     */
    private final String[] mShowTitles = {"全部", "待付款", "待使用", "待评价"};
    private final String[] mGoodsTitles = {"待领取", "待评价", "已完成"};
    private final String[] mCardTitles = {"全部", "待付款", "待使用", "已使用"};
    private static final String ORDER_TYPE = "order_type";
    private ViewPagerAdapter mAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String type;

    private ViewPager viewPager;

    public static OrderFragment newInstance(String param1) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString(ORDER_TYPE, param1);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type = getArguments().getString(ORDER_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Cleared because the list field outlives the view; recreating the view would otherwise
        // append a second set of pages.
        mFragments.clear();
        if (type.equals(getActivity().getString(R.string.str_order_show))) {
            for (int i = 1; i < 5; i++) {
                mFragments.add(OrderShowListFragment.newInstance(i));
            }
            mAdapter = new ViewPagerAdapter(getChildFragmentManager(), Arrays.asList(mShowTitles), mFragments);
        } else if (type.equals(getActivity().getString(R.string.str_order_goods))) {
            for (int i = 1; i < 4; i++) {
                mFragments.add(OrderGoodsListFragment.newInstance(i));
            }
            mAdapter = new ViewPagerAdapter(getChildFragmentManager(), Arrays.asList(mGoodsTitles), mFragments);
        } else if (type.equals(getActivity().getString(R.string.str_order_card))||type.equals("年卡")) {
            for (int i = 1; i < 5; i++) {
                mFragments.add(OrderCardListFragment.newInstance(i));
            }
            if(type.equals("年卡")){
                // When this branch is reached through that literal label, the card order type
                // string is saved to shared preferences under sp_order_type.
                SPUtils.setString("sp_order_type",getString(R.string.str_order_card));
            }
            mAdapter = new ViewPagerAdapter(getChildFragmentManager(), Arrays.asList(mCardTitles), mFragments);
        }
        viewPager.setAdapter(mAdapter);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tab_layout);
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
