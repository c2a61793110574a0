/*
 * Read-only serializable review that combines reviewer, text, images, scores and the reviewed
 * goods or play. Only getters are defined, so values cannot be changed through this class. score
 * and comment_score are floats and play_id is an int, so they are 0 when never assigned, while the
 * other fields are null.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 评论
 */
public class Comment implements Serializable {
    private String content;
    private String create_time;
    private String user_name;
    private String header_img;
    private float score;
    private String recomment;
    private List<String> show_img;
    private float comment_score;
    private String goods_id;
    private String goods_name;
    private String shop_price;
    private String thumb_img;
    private int play_id;
    private String play_name;
    private String pctime;
    private String picurl;
    private String sub_title;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getHeader_img() {
        return header_img;
    }

    public float getScore() {
        return score;
    }

    public String getRecomment() {
        return recomment;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this comment's images.
     */
    public List<String> getShow_img() {
        return show_img;
    }

    public float getComment_score() {
        return comment_score;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public int getPlay_id() {
        return play_id;
    }

    public String getPlay_name() {
        return play_name;
    }

    public String getPctime() {
        return pctime;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getSub_title() {
        return sub_title;
    }
}
