/*
 * Describes one seat as serializable data: a numeric id, a grid position, a status code, a display
 * name, a colour and two prices, each read and written through plain accessors.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 座位信息
 */
public class SeatDetail implements Serializable {
    /**
     * Int fields default to 0 when never set, so a seat at position 0,0 or with status 0 cannot be
     * told apart from one whose values were missing.
     */
    private int ps_id;
    private String seat_color;
    /**
     * Both prices are text, so callers must parse them before any sum or comparison.
     */
    private String real_price;
    private int status; //座位状态
    private String seat_name;
    /**
     * The two coordinates are independent, and nothing bounds their range or checks them against
     * each other.
     */
    private int seat_y;
    private int seat_x;
    private String card_price;

    public int getPs_id() {
        return ps_id;
    }

    public void setPs_id(int ps_id) {
        this.ps_id = ps_id;
    }

    public String getSeat_color() {
        return seat_color;
    }

    public void setSeat_color(String seat_color) {
        this.seat_color = seat_color;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSeat_name() {
        return seat_name;
    }

    public void setSeat_name(String seat_name) {
        this.seat_name = seat_name;
    }

    public int getSeat_y() {
        return seat_y;
    }

    public void setSeat_y(int seat_y) {
        this.seat_y = seat_y;
    }

    public int getSeat_x() {
        return seat_x;
    }

    public void setSeat_x(int seat_x) {
        this.seat_x = seat_x;
    }

    public String getCard_price() {
        return card_price;
    }

    public void setCard_price(String card_price) {
        this.card_price = card_price;
    }

}
