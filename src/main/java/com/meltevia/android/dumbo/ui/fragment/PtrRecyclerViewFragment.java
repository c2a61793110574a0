/*
 * Base for fragments that show a paged list inside a pull-to-refresh frame, with a search box and
 * an empty-state label. A subclass inflates the shared layout into mView, calls initView, then
 * sets mListData and mAdapter. initView wires the frame so a pull-down calls loadData(false) and a
 * pull-up calls loadMoreData. Subclasses implement loadData, attach loadEnd to each request so the
 * frame closes on any outcome, and pass successful pages to updateData.
 */
package com.meltevia.android.dumbo.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.util.BlankUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import io.reactivex.functions.Action;

public abstract class PtrRecyclerViewFragment<T> extends Fragment {
    protected PtrClassicFrameLayout mPtrFrame;
    protected RecyclerView mRecyclerView;
    protected EditText searchView;
    protected TextView emptyView;

    public View mView;
    protected ListData<T> mListData;
    protected BaseRecyclerViewAdapter<T> mAdapter;

    /**
     * Needs mView already inflated, because every lookup runs on it.
     */
    protected void initView() {
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        searchView = mView.findViewById(R.id.et_search);
        emptyView = mView.findViewById(R.id.tv_empty);
        mPtrFrame = mView.findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        // 使用延时函数加载第一页数据
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(false);
            }
        }, 500);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMoreData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(false);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Passes mRecyclerView instead of the frame's content view, so the scroll-edge
                // check is made on the list itself.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }
        });


    }

    // 加载更多数据
    protected void loadMoreData() {
        // With no ListData yet, a pull-up does nothing here.
        if (mListData != null) {
            if (mListData.hasMore()) {
                loadData(true);

            } else {
                ToastUtils.normal("已经没有数据了...").show();
                // No request is made in this branch, so the frame is closed here instead of by
                // loadEnd.
                mPtrFrame.refreshComplete();
            }
        }
    }


    protected abstract void loadData(boolean isLoadMore);

    // 应答或失败到来时收起刷新
    protected final Action loadEnd = new Action() {
        @Override
        public void run() throws Exception {
            mPtrFrame.refreshComplete();
            mAdapter.notifyDataSetChanged();
        }
    };

    protected void updateData(boolean isLoadMore, int type) {
        // Hands all shared views and list state to BlankUtils.updateData, together with the
        // load-more flag and the caller's list type.
        BlankUtils.updateData(mListData, emptyView, searchView, mRecyclerView, mAdapter, isLoadMore, type);
    }
}
