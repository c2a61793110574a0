/*
 * Plain serializable record of a refund's display data, with every field a String read and written
 * directly by its accessor with no checks or conversion.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 退款订单
 */
public class RefundInfo implements Serializable {
    /**
     * A fixed serialVersionUID lets copies serialized earlier still load after fields are added,
     * with new fields coming back null. Changing this number makes those copies unreadable.
     */
    private static final long serialVersionUID = -5737513553511678384L;
    private String thumb;
    private String title;
    private String sub_title;
    /**
     * Both amounts are text and nothing here relates them, so any sum or difference of refund and
     * fee must be parsed and computed by the caller.
     */
    private String refund_amount;
    private String handle_fee;
    private String return_account;
    private String return_time;
    private String note;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getHandle_fee() {
        return handle_fee;
    }

    public void setHandle_fee(String handle_fee) {
        this.handle_fee = handle_fee;
    }

    public String getReturn_account() {
        return return_account;
    }

    public void setReturn_account(String return_account) {
        this.return_account = return_account;
    }

    public String getReturn_time() {
        return return_time;
    }

    public void setReturn_time(String return_time) {
        this.return_time = return_time;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
