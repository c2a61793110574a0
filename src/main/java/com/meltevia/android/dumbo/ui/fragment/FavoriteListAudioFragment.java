/*
 * Shows the user's favorited audio stories in a vertical pull-to-refresh list, paged from
 * FavoriteService.queryFavoriteAudios. onCreateView inflates the shared list layout, calls
 * initView, starts a fresh mListData and attaches a LinearLayoutManager with a
 * FavoriteAudioAdapter. The overridden loadData fetches one page. On success it replaces
 * mListData, caches the items in the local AudioStory table and passes the load-more flag to
 * updateData.
 */
package com.meltevia.android.dumbo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.ListUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.AudioStory;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.service.FavoriteService;
import com.meltevia.android.dumbo.ui.view.SpaceItemDecoration;
import com.meltevia.android.dumbo.ui.widget.FavoriteAudioAdapter;
import com.meltevia.android.dumbo.util.BlankUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class FavoriteListAudioFragment extends PtrRecyclerViewFragment<AudioStory> {

    public static FavoriteListAudioFragment newInstance() {
        FavoriteListAudioFragment fragment = new FavoriteListAudioFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_ptr_recycler_view, container, false);
        // Called right after inflation, before mRecyclerView is used below.
        initView();
        // Recreated with each view, so paging starts from a new ListData rather than from whatever
        // the previous view last received.
        mListData = new ListData<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // 添加分割线
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(4, 2));
        mAdapter = new FavoriteAudioAdapter(getContext(), true);
        mRecyclerView.setAdapter(mAdapter);
        return mView;
    }

    @Override
    protected void loadData(boolean autoLoadMore) {
        // Offset and limit are read from mListData, and the callback overwrites it with the
        // server's ListData, so each next request takes its paging state from the last successful
        // response. doFinally runs loadEnd whether the call completes, fails or is disposed.
        FavoriteService.queryFavoriteAudios(mListData.start(autoLoadMore), mListData.getLimit())
                .doFinally(loadEnd)
                .subscribe(new MySubscriber<>(new Consumer<ResponseData<ListData<AudioStory>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ListData<AudioStory>> responseData) throws Exception {
                        // On an unsuccessful response mListData keeps its old value and updateData
                        // is skipped, but loadEnd still runs.
                        if (responseData.isSuccess()) {
                            mListData = responseData.getData();
                            if (!ListUtils.isEmpty(mListData.getList())) {
                                // greenDAO writes the whole page in one transaction, replacing
                                // rows that have the same key. An empty page skips the write.
                                DatabaseManger.getSession().getAudioStoryDao().insertOrReplaceInTx(mListData.getList());
                            }
                            updateData(autoLoadMore, BlankUtils.TYPE_FAVORITE);
                        }
                    }
                }, null));
    }
}
