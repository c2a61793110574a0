/*
 * Read-only serializable record of one card use. It pairs the card's sn and name with the play and
 * theatre names and the use time and count. Only getters exist, so the fields cannot be changed
 * through this class.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 卡券使用记录
 */
public class CardRecord implements Serializable {
    private String card_sn;
    private String card_name;
    private String play_name;
    private String theatre_name;
    private String use_time;
    private String use_times;

    public String getCard_sn() {
        return card_sn;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getPlay_name() {
        return play_name;
    }

    public String getTheatre_name() {
        return theatre_name;
    }

    public String getUse_time() {
        return use_time;
    }

    public String getUse_times() {
        return use_times;
    }
}
