/*
 * Serializable goods review with setters only. It takes goods_id as an int and comment_score as a
 * string, alongside the order id, text and image list.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评论
 */
public class CommentGoods implements Serializable {
    private int goods_id;
    private String order_id;
    private String comment_score;
    private String content;
    private List<String> show_img;

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setComment_score(String comment_score) {
        this.comment_score = comment_score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here.
     */
    public void setShow_img(List<String> show_img) {
        this.show_img = show_img;
    }
}
