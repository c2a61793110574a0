/*
 * Serializable card record of fifteen string fields, covering identity, pricing, validity dates
 * and usage counters, with a getter and setter for each. Values such as price, total_times and
 * left_times are kept as text. Any arithmetic or comparison must parse them first and decide how
 * to treat null or non-numeric text. Nothing here keeps left_times within total_times or
 * start_date before end_date.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 阳光卡
 */
public class Card implements Serializable {
    private String card_id;
    private String card_name;
    private String start_date;
    private String end_date;
    private String price;
    private String market_price;
    private String tips;
    private String card_content;
    private String expire_time;
    private String thumb;
    private String card_sn;
    private String total_times;
    private String left_times;
    private String time_limit;
    private String is_used;

    /**
     * Fifteen String parameters in declaration order, which the compiler cannot tell apart.
     * Argument order must match exactly; for example, card_sn is the eleventh argument and is_used
     * the last.
     */
    public Card(String card_id, String card_name, String start_date, String end_date, String price, String market_price, String tips, String card_content, String expire_time, String thumb, String card_sn, String total_times, String left_times, String time_limit, String is_used) {
        this.card_id = card_id;
        this.card_name = card_name;
        this.start_date = start_date;
        this.end_date = end_date;
        this.price = price;
        this.market_price = market_price;
        this.tips = tips;
        this.card_content = card_content;
        this.expire_time = expire_time;
        this.thumb = thumb;
        this.card_sn = card_sn;
        this.total_times = total_times;
        this.left_times = left_times;
        this.time_limit = time_limit;
        this.is_used = is_used;
    }

    /**
     * Leaves every field null for setter-based filling.
     */
    public Card() {
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getCard_content() {
        return card_content;
    }

    public void setCard_content(String card_content) {
        this.card_content = card_content;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCard_sn() {
        return card_sn;
    }

    public void setCard_sn(String card_sn) {
        this.card_sn = card_sn;
    }

    public String getTotal_times() {
        return total_times;
    }

    /**
     * Stored as given, with no check against left_times.
     */
    public void setTotal_times(String total_times) {
        this.total_times = total_times;
    }

    public String getLeft_times() {
        return left_times;
    }

    public void setLeft_times(String left_times) {
        this.left_times = left_times;
    }

    public String getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(String time_limit) {
        this.time_limit = time_limit;
    }

    public String getIs_used() {
        return is_used;
    }

    public void setIs_used(String is_used) {
        this.is_used = is_used;
    }
}
