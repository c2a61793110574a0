/*
 * Shows the user's comments as a pageable list, filtered by a type string given at creation.
 * newInstance stores the type in the arguments and onCreate reads it back. onCreateView inflates
 * the shared list layout, seeds an empty ListData and attaches a vertical MyCommentAdapter.
 * loadData then pages through UserService.getUserComments, and each successful response replaces
 * mListData, so the next page's start and limit come from the list the server last returned.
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

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Comment;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.service.UserService;
import com.meltevia.android.dumbo.ui.widget.MyCommentAdapter;
import com.meltevia.android.dumbo.util.BlankUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * Description: 我的评论
 */
public class MyCommentListFragment extends PtrRecyclerViewFragment<Comment> {

    /**
     * Arrives as text but must be a decimal integer, because loadData passes it through
     * Integer.parseInt, which throws NumberFormatException for anything else.
     */
    private String type;

    public static MyCommentListFragment newInstance(String type) {
        MyCommentListFragment fragment = new MyCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_ptr_recycler_view, container, false);

        initView();
        // Created before any load, because loadData reads start and limit from it.
        mListData = new ListData<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyCommentAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void loadData(final boolean isLoadMore) {

        // doFinally runs loadEnd whether the request completes, fails or is disposed. A failed or
        // unsuccessful response leaves mListData and the shown rows unchanged.
        UserService.getUserComments(mListData.start(isLoadMore), mListData.getLimit(),Integer.parseInt(type))
                .doFinally(loadEnd)
                .subscribe(new MySubscriber<>(new Consumer<ResponseData<ListData<Comment>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ListData<Comment>> data) throws Exception {
                        if (data.isSuccess()) {
                            mListData = data.getData();
                            updateData(isLoadMore, BlankUtils.TYPE_MY_COMMENT);
                        }

                    }
                }, null));
    }
}
