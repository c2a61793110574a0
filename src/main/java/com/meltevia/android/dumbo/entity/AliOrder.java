/*
 * Holds the alipay_trade_app_pay_response object of a synchronous Alipay result, readable only
 * through its getter.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 支付宝同步返回
 */
public class AliOrder implements Serializable {
    private AliOrderItem alipay_trade_app_pay_response;

    public AliOrderItem getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }
}
