/*
 * Serializable news item holding id, title, summary, image, add time, light count and comment
 * count as strings. It is built either whole through the seven-argument constructor or empty and
 * then filled by setters, and each accessor reads or writes one field without checks.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 健康资讯
 */
public class News implements Serializable {
    private String seek_id;
    private String title;
    private String summary;
    private String img;
    private String addtime;
    private String light;
    private String comment_num;

    /**
     * Arguments are assigned in declaration order and are all strings, so callers must keep this
     * exact sequence; swapping two still compiles and silently mixes fields.
     */
    public News(String seek_id, String title, String summary, String img, String addtime, String light, String comment_num) {
        this.seek_id = seek_id;
        this.title = title;
        this.summary = summary;
        this.img = img;
        this.addtime = addtime;
        this.light = light;
        this.comment_num = comment_num;
    }

    /**
     * Leaves every field null, for code that fills the object through setters or reflection.
     */
    public News() {
    }

    public String getSeek_id() {
        return seek_id;
    }

    public void setSeek_id(String seek_id) {
        this.seek_id = seek_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getLight() {
        return light;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }
}
