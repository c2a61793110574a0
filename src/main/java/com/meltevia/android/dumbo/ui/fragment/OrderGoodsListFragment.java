/*
 * Lists goods orders for one status as a searchable, pageable list. newInstance stores the status
 * and onCreate reads it. onCreateView inflates the shared list layout, seeds an empty ListData,
 * hooks the search box and attaches an OrderGoodsAdapter, which, unlike the query, is not given
 * the status. loadData sends the status, paging values and the current keyword to
 * GoodsService.queryOrderList, replacing mListData with each successful response.
 */
package com.meltevia.android.dumbo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.OrderGoods;
import com.meltevia.android.dumbo.service.GoodsService;
import com.meltevia.android.dumbo.ui.view.SpaceItemDecoration;
import com.meltevia.android.dumbo.ui.widget.OrderGoodsAdapter;
import com.meltevia.android.dumbo.util.BlankUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class OrderGoodsListFragment extends PtrRecyclerViewFragment<OrderGoods> {

    /**
     * Null until the user searches. Afterwards every refresh and page request keeps filtering by
     * the last submitted text.
     */
    private String keyWord;
    /**
     * Set to 1 through 3 by OrderFragment, one per goods tab.
     */
    private int status;

    public static OrderGoodsListFragment newInstance(int status) {
        OrderGoodsListFragment fragment = new OrderGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments().getInt("status");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_ptr_recycler_view, container, false);

        initView();
        // Needed before the first request, because loadData asks it for start and limit.
        mListData = new ListData<>();

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // A keyboard search action reloads from the first page with the new keyword.
                // Returning false leaves the event unconsumed, so default editor handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = v.getText().toString();
                    loadData(false);
                }
                return false;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(8));
        mAdapter = new OrderGoodsAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void loadData(final boolean isLoadMore) {
        // doFinally invokes loadEnd however the request ends. On an unsuccessful response the old
        // rows and paging state stay.
        GoodsService.queryOrderList(status, mListData.start(isLoadMore), mListData.getLimit(), keyWord)
                .doFinally(loadEnd)
                .subscribe(new MySubscriber<>(new Consumer<ResponseData<ListData<OrderGoods>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ListData<OrderGoods>> data) throws Exception {
                        if (data.isSuccess()) {
                            mListData = data.getData();
                            updateData(isLoadMore, BlankUtils.TYPE_ORDER);
                        }

                    }
                }, null));
    }
}
