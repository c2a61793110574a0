/*
 * Retrofit service that returns a paged list of notifications, where type picks the message
 * category and start and limit page through it.
 */
package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.MsgInfo;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 消息接口
 */
public interface MessageApi {

   @GET("/notify/index")
   Flowable<ResponseData<ListData<MsgInfo>>> queryMessage(@Query("type") int type, @Query("start") int start, @Query("limit") int limit);

}
