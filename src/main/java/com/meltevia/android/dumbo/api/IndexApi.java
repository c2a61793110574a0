/*
 * Retrofit service for the home screen that fetches its Index data for the city name given as a
 * query parameter.
 */
package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.entity.Index;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 首页接口
 */
public interface IndexApi {

    @GET("/index/index")
    Flowable<ResponseData<Index>> index(@Query("city") String city);
}
