/*
 * Describes one seat in a payment request, with equality and hashing keyed on ps_id alone so that
 * a set of these drops repeated seats.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

public class PaySeatsDetail implements Serializable {
    private int ps_id; //座位编号
    private String seat_name; //座位名字
    private int is_usecard=0;

    public int getPs_id() {
        return ps_id;
    }

    public void setPs_id(int ps_id) {
        this.ps_id = ps_id;
    }

    public String getSeat_name() {
        return seat_name;
    }

    public void setSeat_name(String seat_name) {
        this.seat_name = seat_name;
    }

    public int getIs_usecard() {
        return is_usecard;
    }

    public void setIs_usecard(int is_usecard) {
        this.is_usecard = is_usecard;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaySeatsDetail that = (PaySeatsDetail) o;
        // seat_name and is_usecard are ignored here, so two entries for the same ps_id are equal
        // even if their card flag differs.
        return ps_id == that.ps_id;
    }

    @Override
    public int hashCode() {
        return ps_id;
    }
}
