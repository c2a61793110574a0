/*
 * Read-only serializable payment result carrying the trade number, payable amount and score as
 * strings.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 支付结果
 */
public class PayScore implements Serializable {
    private String out_trade_no;
    private String payable_amount;
    private String score;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPayable_amount() {
        return payable_amount;
    }

    public String getScore() {
        return score;
    }
}
