/*
 * Retrofit service for global search and the hot-search keyword list. search pages results from
 * start and filters by the type string listed in its own doc. queryHotSearch takes no parameters
 * and returns plain strings.
 */
package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.entity.SearchResultList;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 查询接口
 */
public interface SearchApi {

    /**
     * 搜索
     *
     * @param start   分页开始，从0开始
     * @param limit   分页条数
     * @param keyWord 关键字
     * @param type    {all:全部|realGoods:自营商品|sideTrip:周边游|abroadTrip:出境游|totalNews:健康资讯|totalVideo:健康视频|totalTrip:旅游资讯}
     */
    @GET("/index/search")
    Flowable<ResponseData<SearchResultList>> search(@Query("start") int start, @Query("limit") int limit, @Query("key_word") String keyWord, @Query("type") String type);

    @GET("/index/hotsearch")
    Flowable<ResponseData<List<String>>> queryHotSearch();
}
