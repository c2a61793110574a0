/*
 * Carries one card order as string fields: order id and number, card name, number and password,
 * thumbnail, payment status and type, time left, bind flag, count and payable amount. Every field
 * but time_left has no setter or constructor to fill it, so those values can only arrive through
 * reflection or Java deserialization.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 阳光卡订单
 */
public class OrderCard implements Serializable {
    private String order_id;
    private String order_sn;
    private String card_name;
    private String card_sn;
    private String card_password;
    private String thumb;
    private String pay_status;
    private String pay_type;
    private String time_left;
    private String is_bind;
    private String count;
    /**
     * A string, like count, so callers must parse it before comparing or adding amounts.
     */
    private String payable_amount;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCard_sn() {
        return card_sn;
    }

    public String getCard_password() {
        return card_password;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getTime_left() {
        return time_left;
    }

    public void setTime_left(String time_left) {
        this.time_left = time_left;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public String getCount() {
        return count;
    }

    public String getPayable_amount() {
        return payable_amount;
    }
}
