/*
 * Serializable carousel entry with seven string fields for ad_id, ad_name, ad_link, ad_code,
 * ad_img, ad_type and tid. Each field has a getter and a setter, and no value is checked or
 * derived from another.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 轮播图
 */
public class Banner implements Serializable {
    private String ad_id;
    private String ad_name;
    private String ad_link;
    private String ad_code;
    private String ad_img;
    private String ad_type;
    private String tid;

    /**
     * Assigns the seven fields in declaration order; since all are Strings, swapped arguments are
     * not caught at compile time.
     */
    public Banner(String ad_id, String ad_name, String ad_link, String ad_code, String ad_img, String ad_type, String tid) {
        this.ad_id = ad_id;
        this.ad_name = ad_name;
        this.ad_link = ad_link;
        this.ad_code = ad_code;
        this.ad_img = ad_img;
        this.ad_type = ad_type;
        this.tid = tid;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public Banner() {
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public String getAd_link() {
        return ad_link;
    }

    public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
    }

    public String getAd_code() {
        return ad_code;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public String getAd_img() {
        return ad_img;
    }

    public void setAd_img(String ad_img) {
        this.ad_img = ad_img;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
