/*
 * Shows a pull-to-refresh list of trips for one category and stores each received page in the
 * local database. newInstance puts the category id in the arguments, onCreate reads it, and
 * onCreateView sets up the list with a TripAdapter. loadData requests trips for an area id read
 * from preferences and for the category, paging through mListData.
 */
package com.meltevia.android.dumbo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.SPUtils;
import cn.zhimadi.android.common.lib.util.StringUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.Trip;
import com.meltevia.android.dumbo.service.TripService;
import com.meltevia.android.dumbo.ui.view.SpaceItemDecoration;
import com.meltevia.android.dumbo.ui.widget.TripAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class TripListFragment extends PtrRecyclerViewFragment<Trip> {
    /**
     * Kept as a string and parsed to an int in loadData; a blank value is replaced with "0" there.
     */
    private String cat_id;

    public static TripListFragment newInstance(String cat_id) {
        TripListFragment tripListFragment = new TripListFragment();
        Bundle bundle = new Bundle();
        // The key "cate_id" must match the one read in onCreate.
        bundle.putString("cate_id", cat_id);
        tripListFragment.setArguments(bundle);
        return tripListFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cat_id = getArguments().getString("cate_id");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_ptr_recycler_view, container, false);
        initView();
        mListData = new ListData<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0));
        mAdapter = new TripAdapter(getContext(), false);
        mRecyclerView.setAdapter(mAdapter);
        return mView;
    }

    @Override
    public void onResume() {
        // Reloads the first page every time the fragment resumes, in addition to the delayed load
        // that initView schedules.
        loadData(false);
        super.onResume();
    }

    @Override
    protected void loadData(final boolean isLoadMore) {
        // Blank or null ids become "0" so that parseInt gets a number; any other non-numeric id
        // makes parseInt throw NumberFormatException.
        if (StringUtils.isBlank(cat_id)) {
            cat_id = "0";
        }
        TripService.queryTrip(SPUtils.getInt("sp_trip_area_id", 291700), Integer.parseInt(cat_id), mListData.start(isLoadMore), mListData.getLimit())
                .doFinally(loadEnd)
                .subscribe(new MySubscriber<>(new Consumer<ResponseData<ListData<Trip>>>() {
            @Override
            public void accept(@NonNull ResponseData<ListData<Trip>> listData) throws Exception {
                if (listData.isSuccess()) {
                    mListData = listData.getData();
                    // The page is written with insert-or-replace in one transaction, so trips
                    // already stored under the same key are overwritten rather than duplicated;
                    // this happens before updateData changes the list.
                    DatabaseManger.getSession().getTripDao().insertOrReplaceInTx(mListData.getList());
                    updateData(isLoadMore, 9);
                }
            }
        }, null));
    }


}
