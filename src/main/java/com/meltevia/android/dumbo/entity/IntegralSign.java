/*
 * Serializable sign-in result holding score, total score and sign-in day count, all as strings.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 签到
 */
public class IntegralSign implements Serializable {
    private String score;
    private String total_score;
    private String sign_days;
}
