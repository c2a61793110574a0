/*
 * Immutable home submenu entry pairing a title, an int drawable resource id and the Class it
 * points to; there are no setters.
 */
package com.meltevia.android.dumbo.entity;

/**
 * 首页子菜单
 */
public class SubNav {
    private String title;
    private int drawable;
    /**
     * Raw Class, so any type can be stored; nothing here checks what kind of class it is.
     */
    private Class clazz;

    public SubNav(String title, int drawable, Class clazz) {
        this.title = title;
        this.drawable = drawable;
        this.clazz = clazz;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }

    public Class getClazz() {
        return clazz;
    }
}
