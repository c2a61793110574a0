package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 签到
 */
public class IntegralSign implements Serializable {
    private String score;
    private String total_score;
    private String sign_days;

    public String getScore() {
        return score;
    }

    public String getTotal_score() {
        return total_score;
    }

    public String getSign_days() {
        return sign_days;
    }
}
