/*
 * Lists the user's coupons in a vertical RecyclerView by making one coupon request when the screen
 * is created and handing the returned list to MyCouponAdapter.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Coupon;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.service.CouponService;
import com.meltevia.android.dumbo.ui.widget.MyCouponAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class MyCouponActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setToolBarTitle("我的优惠券");
        // The adapter is attached while still empty and is filled only when the request succeeds,
        // so a failed request leaves an empty list on screen.
        final MyCouponAdapter adapter = new MyCouponAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // LinearLayoutManager lays the coupons out as a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //order_type 0：观剧与阳光卡代金券都列出
        CouponService.queryCouponList(0, 20, 0)
                .subscribe(new MySubscriber<ResponseData<ListData<Coupon>>>(new Consumer<ResponseData<ListData<Coupon>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ListData<Coupon>> data) throws Exception {
                        if (data.isSuccess()) {
                            // The list is taken from the reply without a null check, so a
                            // successful reply must include one.
                            adapter.setList(data.getData().getList());
                        }
                    }
                }, null));
    }
}
