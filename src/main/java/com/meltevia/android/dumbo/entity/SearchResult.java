/*
 * One search hit whose flat set of read-only string fields covers three kinds of result: show
 * fields, article fields and goods fields. Nothing here marks which kind a hit is, so a caller has
 * to tell by which group of fields is filled.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 搜索结果
 */
public class SearchResult implements Serializable {
    /**
     * Show fields, named like those in Show: id, name, subtitle, picture, low and high price, and
     * the two date strings.
     */
    private String play_id;
    private String play_name;
    private String sub_title;
    private String picurl;
    private String pricel;
    private String priceh;
    private String pctime;
    private String sydate;
    /**
     * Article fields, named like those in Trip: id, title, summary, image, add time, light and
     * comment count.
     */
    private String article_id;
    private String title;
    private String summary;
    private String img;
    private String addtime;
    private String light;
    private String comment_num;
    /**
     * Goods fields: id, name, thumbnail image and price.
     */
    private String goods_id;
    private String goods_name;
    private String thumb_img;
    private String shop_price;

    public String getPlay_id() {
        return play_id;
    }

    public String getPlay_name() {
        return play_name;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getPricel() {
        return pricel;
    }

    public String getPriceh() {
        return priceh;
    }

    public String getPctime() {
        return pctime;
    }

    public String getSydate() {
        return sydate;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImg() {
        return img;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getLight() {
        return light;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public String getShop_price() {
        return shop_price;
    }
}
