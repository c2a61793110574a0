/*
 * Lists the user's cards of one kind in a vertical pull-to-refresh list, paged from
 * CardService.queryCardList. The kind is an int argument set by getInstance, read in onCreateView
 * and passed both to MyCardAdapter and, shifted by one, to the request. A successful response
 * replaces mListData and goes to updateData. Nothing is cached locally, and the value handed to
 * updateData depends on the kind.
 */
package com.meltevia.android.dumbo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Card;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.service.CardService;
import com.meltevia.android.dumbo.ui.view.SpaceItemDecoration;
import com.meltevia.android.dumbo.ui.widget.MyCardAdapter;
import com.meltevia.android.dumbo.util.BlankUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class MyCardFragment extends PtrRecyclerViewFragment<Card> {

    /**
     * Stays 0 until onCreateView reads it, so loadData depends on the view having been created
     * first.
     */
    int type;

    public static MyCardFragment getInstance(int type) {
        MyCardFragment sf = new MyCardFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_ptr_recycler_view, container, false);
        initView();
        // Falls back to -1 when the argument is missing, which sends 0 to the service below.
        type = getArguments().getInt("type", -1);
        mListData = new ListData<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        int defaultInterval = 8;
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(defaultInterval));
        mAdapter = new MyCardAdapter(getContext(), type);
        mRecyclerView.setAdapter(mAdapter);
        return mView;
    }

    @Override
    protected void loadData(boolean autoLoadMore) {
        // The service receives type + 1, so type 0 asks for kind 1, type 2 for kind 3, and the -1
        // fallback for 0. loadEnd is attached through doFinally, so it runs on success, error or
        // disposal.
        CardService.queryCardList(mListData.start(autoLoadMore), mListData.getLimit(), type + 1)
                .doFinally(loadEnd)
                .subscribe(new MySubscriber<>(new Consumer<ResponseData<ListData<Card>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ListData<Card>> cardListResponseData) throws Exception {
                        if (cardListResponseData.isSuccess()) {
                            mListData = cardListResponseData.getData();
                            // Kind 2 passes 9 to updateData, and every other kind passes
                            // BlankUtils.TYPE_CARD.
                            if (type == 2) {
                                updateData(autoLoadMore, 9);
                            } else {
                                updateData(autoLoadMore, BlankUtils.TYPE_CARD);
                            }
                        }
                    }
                }, null));
    }

}
