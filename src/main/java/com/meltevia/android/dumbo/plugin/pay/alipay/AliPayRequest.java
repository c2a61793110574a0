/*
 * Value object for one Alipay payment: the launching Activity, the signed order string and an
 * optional listener. The private constructor forces creation through Builder, which supplies the
 * activity and order info. The listener is attached afterwards with setOnAliPayListener, which
 * returns the request so it can be chained right after create().
 */
package com.meltevia.android.dumbo.plugin.pay.alipay;

import android.app.Activity;

/**
 * 一次支付宝支付：发起的页面、签好名的订单信息和结果监听
 */
public class AliPayRequest {
    private Activity activity;
    private String signedAliPayOrderInfo;
    private OnAliPayListener onAliPayListener;

    /**
     * Private so the only way to get a request is Builder.create().
     */
    private AliPayRequest() {
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSignedAliPayOrderInfo() {
        return signedAliPayOrderInfo;
    }

    public OnAliPayListener getOnAliPayListener() {
        return onAliPayListener;
    }

    /**
     * Returns this so the call can be chained after create() and passed straight to
     * AliPayAPI.sendPayReq.
     */
    public AliPayRequest setOnAliPayListener(OnAliPayListener onAliPayListener) {
        this.onAliPayListener = onAliPayListener;
        return this;
    }

    public static class Builder {
        private Activity activity;
        private String signedAliPayOrderInfo;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setSignedAliPayOrderInfo(String signedAliPayOrderInfo) {
            this.signedAliPayOrderInfo = signedAliPayOrderInfo;
            return this;
        }

        /**
         * Copies the builder's current values into a new request; a value never set stays null,
         * and the listener is always null until set on the result.
         */
        public AliPayRequest create() {
            AliPayRequest request = new AliPayRequest();
            request.activity = activity;
            request.signedAliPayOrderInfo = signedAliPayOrderInfo;
            return request;
        }
    }

    /**
     * AliPayAPI.report calls exactly one of these per payment, on the main thread; onPayFailure
     * receives the memo text rather than the result json.
     */
    public interface OnAliPayListener {
        /** 支付成功，参数为支付结果 json */
        void onPaySuccess(String jsonStr);

        /** 支付失败 */
        void onPayFailure(String jsonStr);

        /** 支付结果确认中 */
        void onPayConfirmimg(String jsonStr);

        /** 支付结果未知，需要查询 */
        void onPayCheck(String jsonStr);
    }
}
