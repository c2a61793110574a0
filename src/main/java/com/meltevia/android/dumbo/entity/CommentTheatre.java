/*
 * Serializable theatre review with setters only. It takes play_id as an int and score as a string,
 * along with the order id, text and image list.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 剧场评论
 */
public class CommentTheatre implements Serializable {
    private int play_id;
    private String order_id;
    private String score;
    private String content;
    private List<String> show_img;

    public void setPlay_id(int play_id) {
        this.play_id = play_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Keeps the caller's list reference rather than a copy of it.
     */
    public void setShow_img(List<String> show_img) {
        this.show_img = show_img;
    }
}
