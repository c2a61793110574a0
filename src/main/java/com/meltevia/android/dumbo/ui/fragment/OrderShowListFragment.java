/*
 * Shows a pull-to-refresh list of orders for one status, with a search box that filters by
 * keyword. newInstance stores the status in the arguments, onCreate reads it back, and
 * onCreateView builds the views through the base class before handing that status to the adapter.
 * Every load, whether from the base class's refresh or load-more hooks or from a search, calls
 * queryOrderList with the status, the current paging values and the last keyword, then passes a
 * successful page to updateData.
 */
package com.meltevia.android.dumbo.ui.fragment;

import android.os.Bundle;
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
import com.meltevia.android.dumbo.entity.OrderShow;
import com.meltevia.android.dumbo.service.ShowService;
import com.meltevia.android.dumbo.ui.view.SpaceItemDecoration;
import com.meltevia.android.dumbo.ui.widget.OrderShowAdapter;
import com.meltevia.android.dumbo.util.BlankUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class OrderShowListFragment extends PtrRecyclerViewFragment<OrderShow> {

    /**
     * Set once in onCreate from the arguments; it selects which orders are queried and also goes
     * to the adapter.
     */
    private int status;
    /**
     * Null until the first search; later requests, including refresh and load-more, reuse the last
     * submitted text.
     */
    private String keyWord;

    public static OrderShowListFragment newInstance(int status) {
        OrderShowListFragment orderShowListFragment = new OrderShowListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        orderShowListFragment.setArguments(bundle);
        return orderShowListFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "status" key must match the one written in newInstance; getArguments() is null if
        // the fragment was built without newInstance.
        status = getArguments().getInt("status");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_ptr_recycler_view, container, false);
        initView();
        // Must exist before any load, since loadData calls start and getLimit on it.
        mListData = new ListData<>();
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads, and a new search always restarts from the first
                // page (isLoadMore false). Returning false leaves the action unconsumed.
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
        mAdapter = new OrderShowAdapter(getContext(), status);
        mRecyclerView.setAdapter(mAdapter);
        return mView;
    }

    @Override
    protected void loadData(final boolean isLoadMore) {
        ShowService.queryOrderList(status, mListData.start(isLoadMore), mListData.getLimit(), keyWord)
                .doFinally(loadEnd)
                .subscribe(new MySubscriber<>(new Consumer<ResponseData<ListData<OrderShow>>>() {
            @Override
            public void accept(@NonNull ResponseData<ListData<OrderShow>> listData) throws Exception {
                // On a failed response mListData and the list stay as they were; loadEnd still
                // closes the refresh header.
                if (listData.isSuccess()) {
                    mListData = listData.getData();
                    updateData(isLoadMore, BlankUtils.TYPE_ORDER);
                }
            }
        }, null));
    }

    public void onDestroyView() {
        super.onDestroyView();
    }
}
