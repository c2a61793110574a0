/*
 * Holds the payment status codes as strings, so compare them with equals, not ==.
 */
package com.meltevia.android.dumbo.util;

public class Constant {
    /** 支付状态：待付款 */
    public static final String PAY_STATUS_UNPAID = "0";
    /** 支付状态：已付款 */
    public static final String PAY_STATUS_PAID = "1";
    /** 支付状态：已退款 */
    public static final String PAY_STATUS_REFUND = "3";
}
