package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 演出地区
 */
public class Address implements Serializable {
    private String area_id;
    private String area_name;

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }
}
