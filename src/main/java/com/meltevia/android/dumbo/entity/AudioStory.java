/*
 * Serializable story item with ten string fields, each mutable through a setter, including the
 * is_fav flag kept as text. Two instances are equal when their audio_id values are equal or both
 * null, whatever the other fields hold. This lets the class serve in sets and maps, or in list
 * lookups by id.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 故事
 */
public class AudioStory implements Serializable {
    private String audio_id;
    private String title;
    private String duration;
    private String file_url;
    private String create_time;
    private String period;
    private String detail_url;
    private String share_url;
    private String thumb_url;
    private String is_fav;

    /**
     * Assigns all ten fields in declaration order. Every parameter is a String, so swapped
     * arguments compile silently and must be checked against this order.
     */
    public AudioStory(String audio_id, String title, String duration, String file_url, String create_time, String period, String detail_url, String share_url, String thumb_url, String is_fav) {
        this.audio_id = audio_id;
        this.title = title;
        this.duration = duration;
        this.file_url = file_url;
        this.create_time = create_time;
        this.period = period;
        this.detail_url = detail_url;
        this.share_url = share_url;
        this.thumb_url = thumb_url;
        this.is_fav = is_fav;
    }

    /**
     * Leaves every field null for code that fills the object through setters.
     */
    public AudioStory() {
    }

    public String getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(String audio_id) {
        this.audio_id = audio_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    @Override
    public boolean equals(Object o) {
        // Requires an exact class match, so an instance of a subclass never equals an AudioStory.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AudioStory that = (AudioStory) o;
        // Null-safe id comparison: two stories with null ids are equal, for example two fresh
        // no-argument instances.
        return audio_id != null ? audio_id.equals(that.audio_id) : that.audio_id == null;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal objects hash alike, and a null id hashes
        // to 0. Changing audio_id while the object sits in a HashSet leaves it in the wrong
        // bucket.
        return audio_id != null ? audio_id.hashCode() : 0;
    }
}
