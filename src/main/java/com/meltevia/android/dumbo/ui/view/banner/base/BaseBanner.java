/*
 * Auto-scrolling image carousel built on a ViewPager. setSource stores the list and installs a new
 * adapter that asks the subclass for each page view and forwards page clicks with their position.
 * startScroll turns on a main-thread task that moves one page every five seconds and wraps to the
 * first page; detaching from the window cancels it, and reattaching resumes it if startScroll was
 * called.
 */
package com.meltevia.android.dumbo.ui.view.banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：setSource 设置数据，startScroll 开始自动翻页，点击某页通知 OnItemClickL
 */
public abstract class BaseBanner<E> extends RelativeLayout {
    private static final long SCROLL_PERIOD = 5000;

    /**
     * Holds the list passed to setSource itself, not a copy; the adapter counts pages from it.
     */
    protected List<E> mDatas = new ArrayList<>();
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnItemClickL mOnItemClickL;
    private boolean mAutoScroll;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 items nothing moves, but the task keeps rescheduling; with 3 items, page
            // 2 wraps to 0.
            if (mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
            }
            mHandler.postDelayed(this, SCROLL_PERIOD);
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // A generated id lets the ViewPager save and restore its state.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 创建第 position 页的视图 */
    public abstract View onCreateItemView(int position);

    public BaseBanner<E> setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        mViewPager.setAdapter(new InnerBannerAdapter());
        return this;
    }

    public void startScroll() {
        mAutoScroll = true;
        // Removing first keeps repeated calls from queuing several tasks, which would scroll more
        // often than every five seconds.
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, SCROLL_PERIOD);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            mHandler.removeCallbacks(mScrollTask);
            mHandler.postDelayed(mScrollTask, SCROLL_PERIOD);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped here so the handler does not keep firing for a view that is off screen;
        // mAutoScroll stays set so reattachment resumes.
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }

    private class InnerBannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = onCreateItemView(position);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickL != null) {
                        // position is the page index captured when the page was created.
                        mOnItemClickL.onItemClick(position);
                    }
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
