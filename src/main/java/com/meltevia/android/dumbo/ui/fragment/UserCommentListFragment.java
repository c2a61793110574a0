/*
 * Shows a pull-to-refresh list of comments for one item, or shows nothing when comment loading is
 * turned off. newInstance packs the type, the id and the show flag into the arguments, onCreate
 * reads them back, and onCreateView passes the flag and the id to the UserCommentAdapter. loadData
 * queries comments only when the flag is set.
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
import com.meltevia.android.dumbo.entity.Comment;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.service.ShowService;
import com.meltevia.android.dumbo.ui.widget.UserCommentAdapter;
import com.meltevia.android.dumbo.util.BlankUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class UserCommentListFragment extends PtrRecyclerViewFragment<Comment> {

    private String type;
    private String id;
    /**
     * When false, no request is ever made and the list keeps the empty ListData created in
     * onCreateView.
     */
    private boolean isShowComment;

    public static UserCommentListFragment newInstance(String type, boolean isShowComment, String id) {
        UserCommentListFragment userCommentListFragment = new UserCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // Stored under "ifShowComment", the key that onCreate reads, so both keys must stay in
        // step.
        bundle.putBoolean("ifShowComment", isShowComment);
        bundle.putString("id", id);
        userCommentListFragment.setArguments(bundle);
        return userCommentListFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");
        id = getArguments().getString("id");
        isShowComment = getArguments().getBoolean("ifShowComment");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_ptr_recycler_view, container, false);
        initView();
        mListData = new ListData<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new UserCommentAdapter(getContext(), isShowComment, id);
        mRecyclerView.setAdapter(mAdapter);
        return mView;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void loadData(final boolean isLoadMore) {
        if (isShowComment) {
            // id and type must be numeric strings here; null or other text makes Integer.parseInt
            // throw before any request is sent.
            ShowService.queryShowComment(mListData.start(isLoadMore), mListData.getLimit(), Integer.parseInt(id), Integer.parseInt(type))
                    .doFinally(loadEnd)
                    .subscribe(new MySubscriber<>(new Consumer<ResponseData<ListData<Comment>>>() {
                @Override
                public void accept(@NonNull ResponseData<ListData<Comment>> listData) throws Exception {
                    if (listData.isSuccess()) {
                        mListData = listData.getData();
                        // Only a successful response replaces mListData; otherwise the previous
                        // page state stays, and loadEnd just closes the frame.
                        updateData(isLoadMore, BlankUtils.TYPE_COMMENT);
                    }
                }
            }, null));
        } else {
            // Does by hand what loadEnd does, so the refresh header still closes when no request
            // runs.
            mPtrFrame.refreshComplete();
            mAdapter.notifyDataSetChanged();
        }
    }
}
