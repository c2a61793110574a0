/*
 * Retrofit service for children profiles: a paged list, plus add and edit calls. The add and edit
 * calls send the whole Children object as the request body and return an untyped ResponseData.
 */
package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.entity.Children;
import com.meltevia.android.dumbo.entity.ListData;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChildrenApi {
    @GET("/children/index")
    Flowable<ResponseData<ListData<Children>>> getChildrenIndex(@Query("start") int start, @Query("limit") int limit);

    @POST("/children/add")
    Flowable<ResponseData> addChildrenInfo(@Body Children addEntity);

    @POST("/children/edit")
    Flowable<ResponseData> editChildrenInfo(@Body Children editEntity);
}
