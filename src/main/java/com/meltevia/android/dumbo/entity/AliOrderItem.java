/*
 * Carries the out_trade_no value of an Alipay payment result, exposed read-only.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 支付宝支付结果
 */
public class AliOrderItem implements Serializable {
    private String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
