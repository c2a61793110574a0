/*
 * Read-only serializable record of a title, content, score and creation time, all strings, used
 * for either a points rule or a points history entry.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 积分规则/积分记录
 */
public class IntegralRules implements Serializable {
    private String title;
    private String content;
    private String score;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public String getCreate_time() {
        return create_time;
    }
}
