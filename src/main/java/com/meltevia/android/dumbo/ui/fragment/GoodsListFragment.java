/*
 * Shows the goods of one category as a two-column staggered pull-to-refresh grid, paged from
 * GoodsService.queryGoods. The category id arrives as a string argument from newInstance, is read
 * in onCreate and is parsed to an int each time loadData runs. On success the response's GoodsList
 * replaces mListData, its goods are cached locally, and updateData is called with the load-more
 * flag.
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
import com.meltevia.android.dumbo.entity.GoodsList;
import com.meltevia.android.dumbo.service.GoodsService;
import com.meltevia.android.dumbo.ui.view.SpaceItemDecoration;
import com.meltevia.android.dumbo.ui.widget.GoodsAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

public class GoodsListFragment extends PtrRecyclerViewFragment {

    /**
     * Kept as the string from the arguments and parsed only when a page is requested.
     */
    private String cat_id;

    private List<Goods> list;

    /**
     * Instances must be made here. onCreate reads cat_id from the arguments, and getArguments()
     * returns null for a fragment created without setArguments.
     */
    public static GoodsListFragment newInstance(String cat_id) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cat_id", cat_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cat_id = getArguments().getString("cat_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_ptr_recycler_view, container, false);
        initView();
        // A GoodsList rather than a plain ListData, matching the GoodsList type that the success
        // callback later stores in mListData.
        mListData = new GoodsList();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the grid from moving items between the two columns to fill gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(8, 2));
        mAdapter = new GoodsAdapter(getActivity(), false);
        mRecyclerView.setAdapter(mAdapter);
        return mView;
    }

    @Override
    protected void loadData(boolean autoLoadMore) {
        // cat_id must hold a decimal integer. For example "12" becomes 12, while null or "abc"
        // makes Integer.parseInt throw NumberFormatException before any request is sent.
        queryGoods(autoLoadMore, Integer.parseInt(cat_id));
    }

    private void queryGoods(final boolean autoLoadMore, final int cat_id) {
        // start and limit come from mListData, which each successful response replaces, so paging
        // advances from the server's last reply. loadEnd runs through doFinally on success, error
        // or disposal.
        GoodsService.queryGoods(mListData.start(autoLoadMore), mListData.getLimit(), cat_id, 0)
                .doFinally(loadEnd)
                .subscribe(new MySubscriber<>(new Consumer<ResponseData<GoodsList>>() {
                    @Override
                    public void accept(@NonNull ResponseData<GoodsList> goodsListResponseData) throws Exception {
                        if (goodsListResponseData.isSuccess()) {
                            mListData = goodsListResponseData.getData();
                            // A non-empty page is saved to the Goods table in one transaction,
                            // replacing rows with the same key. A failed response leaves mListData
                            // and the cache unchanged and skips updateData.
                            if (!ListUtils.isEmpty(mListData.getList())) {
                                // 保存goods列表。
                                DatabaseManger.getSession().getGoodsDao().insertOrReplaceInTx(mListData.getList());
                            }
                            updateData(autoLoadMore, 9);
                        }
                    }
                }, null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
