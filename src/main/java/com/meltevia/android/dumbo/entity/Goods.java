/*
 * Serializable points-shop product with id, name, price and thumbnail, all strings with getters
 * and setters. shop_price is text, so any comparison or sum needs parsing first.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 积分商品
 */
public class Goods implements Serializable {
    private String goods_id;
    private String goods_name;
    private String shop_price;
    private String thumb_img;

    /**
     * Takes the four fields in declaration order; all are Strings, so swapped arguments are not
     * caught at compile time.
     */
    public Goods(String goods_id, String goods_name, String shop_price, String thumb_img) {
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.shop_price = shop_price;
        this.thumb_img = thumb_img;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public Goods() {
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

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }
}
