/*
 * Loads one goods order by the order_id intent extra and shows the goods name and order number as
 * plain text in the shared text layout.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.OrderGoods;
import com.meltevia.android.dumbo.service.GoodsService;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class GoodsOrderDetailActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setToolBarTitle(getString(R.string.str_order_detail));
        GoodsService.queryOrderDetail(getIntent().getStringExtra("order_id"))
                .subscribe(new MySubscriber<ResponseData<OrderGoods>>(new Consumer<ResponseData<OrderGoods>>() {
                    @Override
                    public void accept(@NonNull ResponseData<OrderGoods> data) throws Exception {
                        // Nothing is shown when the reply is unsuccessful; a successful reply must
                        // carry the order, because its fields are read without a check.
                        if (data.isSuccess()) {
                            OrderGoods order = data.getData();
                            setContentText(order.getGoods_name() + "\n订单号：" + order.getOrder_sn());
                        }
                    }
                }, null));
    }
}
