/*
 * Lists the messages of the selected tab with pull-to-refresh and load-more. Selecting a tab sets
 * type from its position, swaps in a new MessageAdapter for that type and loads the first page.
 * Pull-down reloads the first page, and pull-up loads the next one only while mListData reports
 * more. loadData asks MessageService for a page, stops the pull indicator when the request ends
 * either way, and on success stores the response as mListData and lets BlankUtils fill the
 * adapter.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.MsgInfo;
import com.meltevia.android.dumbo.service.MessageService;
import com.meltevia.android.dumbo.ui.widget.MessageAdapter;
import com.meltevia.android.dumbo.util.BlankUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 消息：系统消息（type 0）与订单消息（type 1），下拉刷新、上拉加载更多
 */
public class MessageActivity extends BaseToolbarActivity {
    private PtrClassicFrameLayout mPtrFrame;
    private RecyclerView mRecyclerView;
    private TextView emptyView;
    /**
     * Paging state from the latest successful response; it starts empty and each successful page
     * replaces it, so hasMore and start refer to the last page received.
     */
    private ListData<MsgInfo> mListData = new ListData<>();
    private MessageAdapter mAdapter;
    /**
     * Zero until a tab is selected; it is the tab position and is passed both to the adapter and
     * to the query.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setToolBarTitle("消息");
        emptyView = findViewById(R.id.tv_empty);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (mListData.hasMore()) {
                    loadData(true);
                } else {
                    ToastUtils.normal("已经没有数据了...").show();
                    // No request is made here, so doFinally never runs; the indicator must be
                    // stopped directly or it keeps spinning.
                    mPtrFrame.refreshComplete();
                }
            }
        });
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Registered before the tabs are added, so the automatic selection of the first tab
        // reaches onTabSelected and triggers the first load.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = tab.getPosition();
                // A fresh adapter per tab drops the previous type's rows, and loadData(false) then
                // fills it from scratch.
                mAdapter = new MessageAdapter(MessageActivity.this, type);
                mRecyclerView.setAdapter(mAdapter);
                loadData(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //加入第一个标签时即选中它
        tabLayout.addTab(tabLayout.newTab().setText("系统消息"));
        tabLayout.addTab(tabLayout.newTab().setText("订单消息"));
    }

    private void loadData(final boolean isLoadMore) {
        // The offset comes from start(isLoadMore) and the page size from getLimit on the held
        // ListData, so paging depends on mListData being the last page received.
        MessageService.queryMessage(type, mListData.start(isLoadMore), mListData.getLimit())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        //应答或失败到来时才收起
                        mPtrFrame.refreshComplete();
                    }
                })
                .subscribe(new MySubscriber<>(new Consumer<ResponseData<ListData<MsgInfo>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ListData<MsgInfo>> data) throws Exception {
                        if (data.isSuccess()) {
                            mListData = data.getData();
                            // BlankUtils clears the rows unless loading more, then appends; type 9
                            // matches none of its constants, so an empty list shows the default
                            // blank text. A failed response leaves the rows as they were.
                            BlankUtils.updateData(mListData, emptyView, null, mRecyclerView, mAdapter, isLoadMore, 9);
                        }
                    }
                }, null));
    }
}
