/*
 * Shows the user's favorited goods as a two-column staggered grid with pull-to-refresh, paged from
 * FavoriteService.queryFavoriteGoods. onCreateView inflates the shared list layout, calls
 * initView, starts a fresh mListData and attaches the grid manager and a GoodsAdapter. loadData
 * fetches one page. On success it replaces mListData with the response, caches the goods locally
 * and calls updateData with BlankUtils.TYPE_FAVORITE.
 */
package com.meltevia.android.dumbo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.ListUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.Goods;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.service.FavoriteService;
import com.meltevia.android.dumbo.ui.view.SpaceItemDecoration;
import com.meltevia.android.dumbo.ui.widget.GoodsAdapter;
import com.meltevia.android.dumbo.util.BlankUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class FavoriteListGoodsFragment extends PtrRecyclerViewFragment<Goods> {

    public static FavoriteListGoodsFragment newInstance() {
        FavoriteListGoodsFragment fragment = new FavoriteListGoodsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_ptr_recycler_view, container, false);
        initView();
        // Reset on every view creation, so a rebuilt view does not continue paging from the old
        // view's last response.
        mListData = new ListData<>();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the grid does not shuffle items between columns to close gaps, so
        // cells stay where they were first laid out while scrolling.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(8, 2));
        // The true flag differs from the false that GoodsListFragment passes for the same adapter.
        mAdapter = new GoodsAdapter(getActivity(), true);
        mRecyclerView.setAdapter(mAdapter);
        return mView;
    }

    @Override
    protected void loadData(boolean autoLoadMore) {
        // The paging arguments come from mListData, which the success branch replaces with the
        // server's ListData. That replacement is what moves the next request on. loadEnd runs
        // through doFinally on completion, error or disposal.
        FavoriteService.queryFavoriteGoods(mListData.start(autoLoadMore), mListData.getLimit())
                .doFinally(loadEnd)
                .subscribe(new MySubscriber<>(new Consumer<ResponseData<ListData<Goods>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ListData<Goods>> responseData) throws Exception {
                        if (responseData.isSuccess()) {
                            mListData = responseData.getData();
                            // Non-empty pages are stored in one greenDAO transaction, and rows
                            // with matching keys are replaced. A failed response leaves both the
                            // cache and mListData untouched.
                            if (!ListUtils.isEmpty(mListData.getList())) {
                                DatabaseManger.getSession().getGoodsDao().insertOrReplaceInTx(mListData.getList());
                            }
                            updateData(autoLoadMore, BlankUtils.TYPE_FAVORITE);
                        }
                    }
                }, null));
    }

}
