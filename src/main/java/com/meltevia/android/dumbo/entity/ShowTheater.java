/*
 * Holds one scheduled showing at a theatre and hall, with its prices, time and status, and can be
 * serialized whole. It can be built in one call through the full constructor, or built empty and
 * then filled by setters. Every accessor reads or writes its field directly, with no checks.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 影院场次
 */
public class ShowTheater implements Serializable{

    /**
     * Kept fixed so that serialized copies still load after compatible changes such as added
     * fields; changing it breaks them.
     */
    private static final long serialVersionUID = -674260657748822873L;
    private String time_id;
    /**
     * price and pricel are separate strings; neither is derived from the other here.
     */
    private String price;
    private String hall_id;
    /**
     * A float here, while ShowTheaterInfo keeps score as an int and pctime as a String, so moving
     * these values between the two classes needs conversion.
     */
    private float score;
    //剧目名称
    private String play_name;
    private int pctime;
    //排期日期
    private String play_date;
    //影院id
    private int theatre_id;
    //影院名称
    private String theatre_name;
    //影院地址
    private String address;
    //排期最低价格
    private String pricel;
    private String play_time;
    //厅名
    private String hall_name;
    //厅状态
    private String status;

    /**
     * The parameters run time_id, hall_id, price, hall_name, which is not field order. hall_id and
     * price are both String, so swapping them still compiles and silently mixes the values, as can
     * any other pair of adjacent String parameters.
     */
    public ShowTheater(String time_id, String hall_id, String price, String hall_name, float score, String play_name,
                       int pctime, String play_date, int theatre_id, String theatre_name, String address, String pricel,
                       String play_time, String status) {
        this.time_id = time_id;
        this.hall_id = hall_id;
        this.price = price;
        this.hall_name = hall_name;
        this.score = score;
        this.play_name = play_name;
        this.pctime = pctime;
        this.play_date = play_date;
        this.theatre_id = theatre_id;
        this.theatre_name = theatre_name;
        this.address = address;
        this.pricel = pricel;
        this.play_time = play_time;
        this.status = status;
    }

    /**
     * Leaves the strings null, theatre_id and pctime 0, and score 0.0f until setters are called.
     */
    public ShowTheater() {
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHall_id() {
        return hall_id;
    }

    public void setHall_id(String hall_id) {
        this.hall_id = hall_id;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getPlay_name() {
        return play_name;
    }

    public void setPlay_name(String play_name) {
        this.play_name = play_name;
    }

    public int getPctime() {
        return pctime;
    }

    public void setPctime(int pctime) {
        this.pctime = pctime;
    }

    public String getPlay_date() {
        return play_date;
    }

    public void setPlay_date(String play_date) {
        this.play_date = play_date;
    }

    public int getTheatre_id() {
        return theatre_id;
    }

    public void setTheatre_id(int theatre_id) {
        this.theatre_id = theatre_id;
    }

    public String getTheatre_name() {
        return theatre_name;
    }

    public void setTheatre_name(String theatre_name) {
        this.theatre_name = theatre_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPricel() {
        return pricel;
    }

    public void setPricel(String pricel) {
        this.pricel = pricel;
    }

    public String getTime_id() {
        return time_id;
    }

    public void setTime_id(String time_id) {
        this.time_id = time_id;
    }

    public String getPlay_time() {
        return play_time;
    }

    public void setPlay_time(String play_time) {
        this.play_time = play_time;
    }

    public String getHall_name() {
        return hall_name;
    }

    public void setHall_name(String hall_name) {
        this.hall_name = hall_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
