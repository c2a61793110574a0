/*
 * Loads refund details for the order_id extra, shows the title, refund amount and note, and only
 * then reveals the refund button. Pressing it submits the refund for the same order and closes the
 * screen when the server accepts it.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.OrderCard;
import com.meltevia.android.dumbo.entity.RefundInfo;
import com.meltevia.android.dumbo.service.CardService;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

//阳光卡订单退款（调用方传 order_type = type_card）
public class RefundActivity extends BaseToolbarActivity {
    /**
     * Read once in onCreate and reused by onClick, so the details query and the refund always
     * target the same order.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setToolBarTitle("申请退款");
        orderId = getIntent().getStringExtra("order_id");
        CardService.getRefundInfo(orderId)
                .subscribe(new MySubscriber<ResponseData<RefundInfo>>(new Consumer<ResponseData<RefundInfo>>() {
                    @Override
                    public void accept(@NonNull ResponseData<RefundInfo> data) throws Exception {
                        if (data.isSuccess()) {
                            RefundInfo info = data.getData();
                            setContentText(info.getTitle() + "\n退款金额：" + info.getRefund_amount() + "\n" + info.getNote());
                            // The button appears only after the details call succeeds, so a failed
                            // lookup leaves no way to submit a refund.
                            showButton(R.id.btn_opt1, "申请退款");
                        }
                    }
                }, null));
    }

    public void onClick(View v) {
        CardService.refund(orderId)
                .subscribe(new MySubscriber<ResponseData<OrderCard>>(new Consumer<ResponseData<OrderCard>>() {
                    @Override
                    public void accept(@NonNull ResponseData<OrderCard> data) throws Exception {
                        // The server message is toasted whether or not the refund went through; a
                        // failure keeps the screen open.
                        ToastUtils.normal(data.getMsg()).show();
                        if (data.isSuccess()) {
                            finish();
                        }
                    }
                }, null));
    }
}
