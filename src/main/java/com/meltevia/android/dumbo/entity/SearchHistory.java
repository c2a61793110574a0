/*
 * Serializable search-history entry pairing a keyword with a long time value, built whole or empty
 * and then filled by setters.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 搜索记录
 */
public class SearchHistory implements Serializable {
    private String key_word;
    private long time;

    /**
     * time is a plain long; nothing in this class fixes its unit or origin.
     */
    public SearchHistory(String key_word, long time) {
        this.key_word = key_word;
        this.time = time;
    }

    public SearchHistory() {
    }

    public String getKey_word() {
        return key_word;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
