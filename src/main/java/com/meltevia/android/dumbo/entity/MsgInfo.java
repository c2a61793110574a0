/*
 * Read-only serializable message with title, content and creation time, plus the order id and
 * order type it refers to, all strings.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 消息
 */
public class MsgInfo implements Serializable {
    private String title;
    private String content;
    private String create_time;
    private String order_id;
    private String order_type;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_type() {
        return order_type;
    }
}
