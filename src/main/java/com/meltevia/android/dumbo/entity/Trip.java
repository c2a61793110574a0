/*
 * Serializable trip article holding id, title, summary, image, add time, light count and comment
 * count as strings, matching the article fields of SearchResult. It is built whole through the
 * seven-argument constructor or empty and then filled by setters, and each accessor reads or
 * writes one field without checks.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 游记
 */
public class Trip implements Serializable {
    private String article_id;
    private String title;
    private String summary;
    private String img;
    private String addtime;
    private String light;
    private String comment_num;

    /**
     * Arguments are assigned in declaration order and are all strings, so a call with two swapped
     * still compiles and mixes the fields.
     */
    public Trip(String article_id, String title, String summary, String img, String addtime, String light, String comment_num) {
        this.article_id = article_id;
        this.title = title;
        this.summary = summary;
        this.img = img;
        this.addtime = addtime;
        this.light = light;
        this.comment_num = comment_num;
    }

    /**
     * Leaves every field null for setter or reflective filling.
     */
    public Trip() {
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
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
