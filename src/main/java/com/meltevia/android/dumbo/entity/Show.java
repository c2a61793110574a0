/*
 * Serializable show record with twelve string fields: id, name, subtitle, picture, two date
 * strings, low and high price, label, status, favourite flag and source_url. Instances come either
 * from the twelve-argument constructor or from the empty constructor followed by setters, and each
 * accessor reads or writes one field with no validation.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 剧目
 */
public class Show implements Serializable {
    private String play_id;
    private String play_name;
    private String sub_title;
    private String picurl;
    private String pctime;
    private String sydate;
    /**
     * Both prices are strings; this class does no numeric parsing or range check on them.
     */
    private String pricel;
    private String priceh;
    private String label;
    private String status;
    /**
     * Kept as raw text and changed in place through setIs_fav, with no check on the value written.
     */
    private String is_fav;
    private String source_url;

    /**
     * Parameter order puts pctime and sydate before pricel and priceh, unlike SearchResult's field
     * order; every argument is a string, so a swapped call still compiles.
     */
    public Show(String play_id, String play_name, String sub_title, String picurl, String pctime, String sydate, String pricel, String priceh, String label, String status, String is_fav, String source_url) {
        this.play_id = play_id;
        this.play_name = play_name;
        this.sub_title = sub_title;
        this.picurl = picurl;
        this.pctime = pctime;
        this.sydate = sydate;
        this.pricel = pricel;
        this.priceh = priceh;
        this.label = label;
        this.status = status;
        this.is_fav = is_fav;
        this.source_url = source_url;
    }

    /**
     * Leaves all twelve fields null for setter or reflective filling.
     */
    public Show() {
    }

    public String getPlay_id() {
        return play_id;
    }

    public void setPlay_id(String play_id) {
        this.play_id = play_id;
    }

    public String getPlay_name() {
        return play_name;
    }

    public void setPlay_name(String play_name) {
        this.play_name = play_name;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getPctime() {
        return pctime;
    }

    public void setPctime(String pctime) {
        this.pctime = pctime;
    }

    public String getSydate() {
        return sydate;
    }

    public void setSydate(String sydate) {
        this.sydate = sydate;
    }

    public String getPricel() {
        return pricel;
    }

    public void setPricel(String pricel) {
        this.pricel = pricel;
    }

    public String getPriceh() {
        return priceh;
    }

    public void setPriceh(String priceh) {
        this.priceh = priceh;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }
}
