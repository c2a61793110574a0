/*
 * Serializable home-page payload that groups six independent lists: banners, shows, news, trips,
 * goods and audio stories. It has no constructor or setters, so its fields stay null unless
 * reflection or deserialization fills them, and a caller reading any getter should be ready for
 * null.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页
 */
public class Index implements Serializable {
    private List<Banner> ad_list;
    private List<Show> play_list;
    private List<News> seek_list;
    private List<Trip> article_list;
    private List<Goods> goods_list;
    private List<AudioStory> audio_list;

    public List<Banner> getAd_list() {
        return ad_list;
    }

    public List<Show> getPlay_list() {
        return play_list;
    }

    public List<News> getSeek_list() {
        return seek_list;
    }

    public List<Trip> getArticle_list() {
        return article_list;
    }

    public List<Goods> getGoods_list() {
        return goods_list;
    }

    public List<AudioStory> getAudio_list() {
        return audio_list;
    }
}
