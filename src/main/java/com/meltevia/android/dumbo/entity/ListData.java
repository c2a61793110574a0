/*
 * Generic serializable page of results with the items, the offset and page size they were fetched
 * with, and a flag for whether more remain. start(boolean) turns these into the offset for the
 * next request.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表
 */
public class ListData<T> implements Serializable {
    private int start;
    /**
     * Page size used by start(true) when nothing else sets it.
     */
    private int limit = 10;
    private String have_next;
    private List<T> list;

    /**
     * 请求的起始位置：刷新从0开始，加载更多从下一页开始
     */
    public int start(boolean isLoadMore) {
        // Example: a page fetched at start 20 with limit 10 gives 30 for load-more and 0 for
        // refresh, so the next request continues right after this page only if the server used the
        // same limit.
        return isLoadMore ? start + limit : 0;
    }

    public boolean hasMore() {
        // Only the exact string "1" counts, so null, "0" or any other text all mean no further
        // page.
        return "1".equals(have_next);
    }

    public int getStart() {
        return start;
    }

    public int getLimit() {
        return limit;
    }

    public String getHave_next() {
        return have_next;
    }

    public List<T> getList() {
        return list;
    }
}
