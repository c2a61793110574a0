/*
 * Read-only serializable coupon with its amount, used amount and expiry kept as strings.
 * order_type is an int, so it is 0 when never assigned.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 代金券
 */
public class Coupon implements Serializable {
    private String coupon_sn;
    private String coupon_amount;
    private String used_amount;
    private String expire_time;
    private int order_type;

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getUsed_amount() {
        return used_amount;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public int getOrder_type() {
        return order_type;
    }
}
