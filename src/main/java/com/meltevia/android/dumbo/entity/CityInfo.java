/*
 * Mutable city holder with a single public name field.
 */
package com.meltevia.android.dumbo.entity;

/**
 * 城市
 */
public class CityInfo {
    public String name;
}
