/*
 * Points-management payload: the user's score and sign-in flag, both kept as raw strings, plus the
 * IntegralRules entries to list.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 积分管理
 */
public class IntegralRulesList implements Serializable {
    private String score;
    private String is_sign;
    private List<IntegralRules> list;

    public String getScore() {
        return score;
    }

    public String getIs_sign() {
        return is_sign;
    }

    public List<IntegralRules> getList() {
        return list;
    }
}
