package com.meltevia.android.dumbo.entity;

/**
 * 搜索结果列表
 */
public class SearchResultList extends ListData<SearchResult> {
}
