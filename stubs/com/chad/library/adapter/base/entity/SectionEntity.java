// Stand-in for the BaseQuickAdapter library (com.chad.library.adapter.base), not served by any registry.
package com.chad.library.adapter.base.entity;

/**
 * 分组列表的一项：分组头（isHeader，header）或一条数据（t）
 */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
