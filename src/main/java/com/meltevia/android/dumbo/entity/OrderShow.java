/*
 * Describes one show order as strings: ids and order number, play and theatre, address and play
 * time, seat count, amount, payment and order status, time left, phone and consignee, QR and SN
 * codes, share fields, plus a list of per-seat details. Only time_left has a setter. All other
 * values can only be filled by reflection or Java deserialization.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 剧场订单
 */
public class OrderShow implements Serializable {
    private String order_id;
    private String order_sn;
    private String play_id;
    private String play_name;
    private String picurl;
    private String theatre_name;
    private String address;
    private String play_time;
    private String num;
    private String payable_amount;
    private String pay_status;
    private String pay_type;
    private String order_status;
    private String time_left;
    private String phone;
    private String consignee;
    private String qrcode;
    private String sncode;
    private String share_title;
    private String share_text;
    private String share_img;
    private String share_url;
    /**
     * Stays null, not empty, unless the data that fills this object includes it, since there is no
     * initializer or setter.
     */
    private List<OrderShowDetail> detail;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPlay_id() {
        return play_id;
    }

    public String getPlay_name() {
        return play_name;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getTheatre_name() {
        return theatre_name;
    }

    public String getAddress() {
        return address;
    }

    public String getPlay_time() {
        return play_time;
    }

    public String getNum() {
        return num;
    }

    public String getPayable_amount() {
        return payable_amount;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getTime_left() {
        return time_left;
    }

    /**
     * The one mutable field, so a caller can refresh the remaining time on an order it already
     * holds.
     */
    public void setTime_left(String time_left) {
        this.time_left = time_left;
    }

    public String getPhone() {
        return phone;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getSncode() {
        return sncode;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public List<OrderShowDetail> getDetail() {
        return detail;
    }

    /**
     * Static, so a detail needs no outer OrderShow instance, and Serializable, which every list
     * element must be for the whole order to serialize.
     */
    public static class OrderShowDetail implements Serializable {
        private String seat_name;
        /**
         * An int, unlike the other fields, so it reads as 0 when never filled.
         */
        private int status;

        public String getSeat_name() {
            return seat_name;
        }

        public int getStatus() {
            return status;
        }
    }
}
