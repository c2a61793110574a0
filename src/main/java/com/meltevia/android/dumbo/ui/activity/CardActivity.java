/*
 * Shows one card's price and details and lets the user buy it with Alipay or WeChat Pay. onCreate
 * loads the card detail and, on success, fills the text and reveals both buy buttons. onClick then
 * asks CardService for an order on the loaded card: for btn_opt1 it passes the signed string to
 * AliPayAPI, and for any other view it builds a PayReq for the WeChat SDK. A failed purchase
 * response shows the server message in a toast, while a failed detail load leaves the screen
 * without buttons.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Card;
import com.meltevia.android.dumbo.entity.PayData;
import com.meltevia.android.dumbo.entity.WxPayData;
import com.meltevia.android.dumbo.plugin.pay.alipay.AliPayAPI;
import com.meltevia.android.dumbo.plugin.pay.alipay.AliPayRequest;
import com.meltevia.android.dumbo.service.CardService;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class CardActivity extends BaseToolbarActivity {
    /**
     * Set only after a successful detail load; onClick reads its id, and the buy buttons become
     * visible only after it is set.
     */
    private Card card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setToolBarTitle("阳光卡");
        CardService.getCardDetial()
                .subscribe(new MySubscriber<ResponseData<Card>>(new Consumer<ResponseData<Card>>() {
                    @Override
                    public void accept(@NonNull ResponseData<Card> data) throws Exception {
                        // On a failed response nothing is shown and both buttons stay hidden.
                        if (data.isSuccess()) {
                            card = data.getData();
                            setToolBarTitle(card.getCard_name());
                            // Puts the price after a currency sign, then content and tips, each on
                            // its own line.
                            setContentText("￥" + card.getPrice() + "\n" + card.getCard_content() + "\n" + card.getTips());
                            showButton(R.id.btn_opt1, "支付宝购买");
                            showButton(R.id.btn_opt2, "微信购买");
                        }
                    }
                }, null));
    }

    public void onClick(View v) {
        // Every view id other than btn_opt1 is handled as the WeChat purchase.
        if (v.getId() == R.id.btn_opt1) {
            CardService.aliBuyCard(card.getCard_id(), "")
                    .subscribe(new MySubscriber<ResponseData<PayData<String>>>(new Consumer<ResponseData<PayData<String>>>() {
                        @Override
                        public void accept(@NonNull ResponseData<PayData<String>> data) throws Exception {
                            if (data.isSuccess()) {
                                // The listener is set to null, so AliPayAPI.report drops the
                                // payment outcome and this screen gets no result callback.
                                AliPayAPI.getInstance().sendPayReq(new AliPayRequest.Builder().with(CardActivity.this)
                                        .setSignedAliPayOrderInfo(data.getData().getPay_data()).create().setOnAliPayListener(null));
                            } else {
                                ToastUtils.normal(data.getMsg()).show();
                            }
                        }
                    }, null));
        } else {
            CardService.wxBuyCard(card.getCard_id(), "")
                    .subscribe(new MySubscriber<ResponseData<PayData<WxPayData>>>(new Consumer<ResponseData<PayData<WxPayData>>>() {
                        @Override
                        public void accept(@NonNull ResponseData<PayData<WxPayData>> data) throws Exception {
                            if (data.isSuccess()) {
                                WxPayData payData = data.getData().getPay_data();
                                // Copies the server's signed fields into the SDK request;
                                // packageValue is the fixed Sign=WXPay value the WeChat Pay SDK
                                // uses for app payments.
                                PayReq request = new PayReq();
                                request.appId = payData.getAppid();
                                request.prepayId = payData.getPrepayid();
                                request.nonceStr = payData.getNoncestr();
                                request.sign = payData.getSign();
                                request.timeStamp = payData.getTimestamp();
                                request.partnerId = payData.getPartnerid();
                                request.packageValue = "Sign=WXPay";
                                // The API object is created with a null app id, so the app id
                                // reaches the SDK only inside the request.
                                WXAPIFactory.createWXAPI(CardActivity.this, null).sendReq(request);
                            } else {
                                ToastUtils.normal(data.getMsg()).show();
                            }
                        }
                    }, null));
        }
    }
}
