/*
 * Carries a time_id, a list of seats to pay for, the payment type and the card_sn, coupon_sn and
 * timescard_sn values, each reached through plain accessors. check() reports whether the seat list
 * repeats a seat.
 */
package com.meltevia.android.dumbo.entity;

import cn.zhimadi.android.common.lib.util.ListUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 支付座位
 */
public class PaySeats implements Serializable {
    private String time_id;
    private List<PaySeatsDetail> seats;
    private String pay_type; //支付方式
    private String card_sn; //卡券号
    private String coupon_sn; //卡券号
    private String timescard_sn; //卡券号

    public String getTime_id() {
        return time_id;
    }

    public void setTime_id(String time_id) {
        this.time_id = time_id;
    }

    public List<PaySeatsDetail> getSeats() {
        return seats;
    }

    public void setSeats(List<PaySeatsDetail> seats) {
        this.seats = seats;
    }

    /**
     * 是否有重复的座位
     */
    public boolean check() {
        if (ListUtils.isEmpty(seats)) return false;
        // A HashSet keeps one PaySeatsDetail per ps_id, because that class compares and hashes
        // only ps_id. For seats with ps_id 5, 5 and 7, the set holds 2 against a list of 3, so the
        // method returns true.
        Set<PaySeatsDetail> tempSet = new HashSet<>();
        tempSet.addAll(seats);
        return tempSet.size() < seats.size();
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getCard_sn() {
        return card_sn;
    }

    public void setCard_sn(String card_sn) {
        this.card_sn = card_sn;
    }

    public String getCoupon_sn() {
        return coupon_sn;
    }

    public void setCoupon_sn(String coupon_sn) {
        this.coupon_sn = coupon_sn;
    }

    public String getTimescard_sn() {
        return timescard_sn;
    }

    public void setTimescard_sn(String timescard_sn) {
        this.timescard_sn = timescard_sn;
    }
}
