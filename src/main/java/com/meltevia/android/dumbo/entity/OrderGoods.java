/*
 * Holds one ordered goods entry as a plain value object that can be serialized whole. Each of the
 * sixteen private fields is reached only through a getter and setter that read or write it
 * directly, with no checks, defaults or conversion. Every value except the barcode list is a
 * String, including the count, the prices, the score and the is_real flag. Callers must therefore
 * parse the text and handle null before doing arithmetic or a yes/no test.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单商品
 */
public class OrderGoods implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping any field changes it, and copies serialized before the change then fail to
     * deserialize.
     */
    private String goods_id;
    private String order_id;
    private String order_sn;
    private String order_status;
    private String goods_name;
    private String goods_num;
    private String exchange_place;//兑换地点
    private String consignee;//收件人
    private String score;//积分
    private String mobile;//手机
    private String expire_time;
    /**
     * The list is stored and returned by reference, so changes made through it after
     * setExchange_barcode or getExchange_barcode show up in this object. Serializing the order
     * also serializes the list and each QRCode in it.
     */
    private List<QRCode> exchange_barcode;
    private String thumb_img;//图片
    private String exchange_price;
    private String exchange_total_price;
    /**
     * Held as a String rather than a boolean, so any text or null can arrive and tests must
     * compare the text.
     */
    private String is_real;//是否是实物商品

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public List<QRCode> getExchange_barcode() {
        return exchange_barcode;
    }

    public void setExchange_barcode(List<QRCode> exchange_barcode) {
        this.exchange_barcode = exchange_barcode;
    }

    public String getExchange_price() {
        return exchange_price;
    }

    public void setExchange_price(String exchange_price) {
        this.exchange_price = exchange_price;
    }

    public String getExchange_place() {
        return exchange_place;
    }

    public void setExchange_place(String exchange_place) {
        this.exchange_place = exchange_place;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public String getExchange_total_price() {
        return exchange_total_price;
    }

    public void setExchange_total_price(String exchange_total_price) {
        this.exchange_total_price = exchange_total_price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getIs_real() {
        return is_real;
    }

    public void setIs_real(String is_real) {
        this.is_real = is_real;
    }
}
