package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.News;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 健康资讯
 */
public interface NewsApi {
    /**
     * 查询健康资讯详情
     *
     * @param seekId
     */
    @GET("/seek/detail")
    Flowable<ResponseData<News>> queryNewsDetail(@Query("seek_id") int seekId);

    /**
     * 查询健康资讯列表
     *
     * @param start
     * @param limit
     */
    @GET("/seek/getSeek")
    Flowable<ResponseData<ListData<News>>> queryNews(@Query("start") int start, @Query("limit") int limit);

    /**
     * 评论
     *
     * @param seekId
     * @param comment
     * @param becomment_id
     * @return
     */
    @FormUrlEncoded
    @POST("/seek/seekCom")
    Flowable<ResponseData> comment(@Field("seek_id") int seekId, @Field("comment") String comment, @Field("becomment_id") String becomment_id);

    /**
     * 点赞
     *
     * @param seekId
     * @return
     */
    @FormUrlEncoded
    @POST("/seek/light")
    Flowable<ResponseData> praise(@Field("seek_id") String seekId);
}
