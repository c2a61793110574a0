/*
 * Serializable holder for a performance area's id and name.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 演出地区
 */
public class Address implements Serializable {
    private String area_id;
    private String area_name;
}
