/*
 * Selected location; the constructor sets only city, leaving areaName and areaId null until they
 * are assigned.
 */
package com.meltevia.android.dumbo.entity;

/**
 * 选中的地区
 */
public class CitySelect {
    public String city;
    public String areaName;
    public String areaId;

    public CitySelect(String city) {
        this.city = city;
    }
}
