/*
 * Loads one card order by the order_id intent extra and shows the card name and order number as
 * plain text in the shared text layout.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.OrderCard;
import com.meltevia.android.dumbo.service.CardService;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class CardOrderDetailActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setToolBarTitle(getString(R.string.str_order_detail));
        CardService.queryOrderDetail(getIntent().getStringExtra("order_id"))
                .subscribe(new MySubscriber<ResponseData<OrderCard>>(new Consumer<ResponseData<OrderCard>>() {
                    @Override
                    public void accept(@NonNull ResponseData<OrderCard> data) throws Exception {
                        // An unsuccessful reply shows nothing new; a successful one must carry the
                        // order, because its fields are read straight away.
                        if (data.isSuccess()) {
                            OrderCard order = data.getData();
                            setContentText(order.getCard_name() + "\n订单号：" + order.getOrder_sn());
                        }
                    }
                }, null));
    }
}
