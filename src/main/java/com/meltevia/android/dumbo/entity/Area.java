/*
 * Immutable area record whose four strings are set once in the constructor. DBManager builds each
 * one from the JSON keys p, c, n and k in that order and groups areas by getP.
 */
package com.meltevia.android.dumbo.entity;

/**
 * 地区：p 省份，c 城市，n 地区名，k 地区id
 */
public class Area {
    private String p;
    private String c;
    private String n;
    private String k;

    public Area(String p, String c, String n, String k) {
        this.p = p;
        this.c = c;
        this.n = n;
        this.k = k;
    }

    public String getP() {
        return p;
    }

    public String getC() {
        return c;
    }

    public String getN() {
        return n;
    }

    public String getK() {
        return k;
    }
}
