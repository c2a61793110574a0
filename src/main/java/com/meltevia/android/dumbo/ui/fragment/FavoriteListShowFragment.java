/*
 * Lists the user's favorited shows in a vertical pull-to-refresh list, paged from
 * FavoriteService.queryFavoriteShow. onCreateView inflates the shared list layout, calls initView,
 * resets mListData and attaches a LinearLayoutManager, an 8-unit SpaceItemDecoration and a
 * FavoriteShowAdapter. loadData requests the next page. A successful response replaces mListData,
 * its shows are cached locally, and updateData receives the load-more flag with
 * BlankUtils.TYPE_FAVORITE.
 */
package com.meltevia.android.dumbo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.ListUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.Show;
import com.meltevia.android.dumbo.service.FavoriteService;
import com.meltevia.android.dumbo.ui.view.SpaceItemDecoration;
import com.meltevia.android.dumbo.ui.widget.FavoriteShowAdapter;
import com.meltevia.android.dumbo.util.BlankUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class FavoriteListShowFragment extends PtrRecyclerViewFragment<Show> {

    public static FavoriteListShowFragment newInstance() {
        FavoriteListShowFragment fragment = new FavoriteListShowFragment();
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
        // A new ListData per view creation keeps a rebuilt view from resuming paging at the
        // previous view's last offset.
        mListData = new ListData<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // 添加分割线
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(8));
        // Unlike the other favorite lists, this adapter is built with only a context.
        mAdapter = new FavoriteShowAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        return mView;
    }

    @Override
    protected void loadData(boolean autoLoadMore) {
        // The next page's start and limit come from mListData, which holds the ListData of the
        // last successful response. loadEnd is wired through doFinally, so it fires on success,
        // error or disposal.
        FavoriteService.queryFavoriteShow(mListData.start(autoLoadMore), mListData.getLimit())
                .doFinally(loadEnd)
                .subscribe(new MySubscriber<>(new Consumer<ResponseData<ListData<Show>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ListData<Show>> responseData) throws Exception {
                        if (responseData.isSuccess()) {
                            mListData = responseData.getData();
                            if (!ListUtils.isEmpty(mListData.getList())) {
                                // A non-empty page is written to the Show table in a single
                                // transaction, replacing rows with the same key. A failed response
                                // skips both this and updateData.
                                DatabaseManger.getSession().getShowDao().insertOrReplaceInTx(mListData.getList());
                            }
                            updateData(autoLoadMore, BlankUtils.TYPE_FAVORITE);
                        }
                    }
                }, null));
    }
}
