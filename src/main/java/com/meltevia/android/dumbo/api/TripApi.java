/*
 * Declares the HTTP calls for trip articles as a Retrofit interface: a paged list filtered by area
 * and category, one article's detail, a like action and posting a comment. GET methods put their
 * parameters in the URL query string, while the form-encoded POST methods send them as body
 * fields. Each call returns a Flowable that emits the server's ResponseData wrapper, typed with
 * the entity it carries.
 */
package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.Trip;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The article id is an int for detail and comment but a String for the like call, so callers must
 * convert it when chaining these requests.
 */
public interface TripApi {

    //旅程列表
    @GET("/article/getArticleList")
    Flowable<ResponseData<ListData<Trip>>> queryTrip(@Query("area_id") int area_id,
                                                     @Query("cate_id") int cate_id,
                                                     @Query("start") int start,
                                                     @Query("limit") int limit);



    //旅程详情
    @GET("/article/detail")
    Flowable<ResponseData<Trip>> queryTripDetail(@Query("article_id") int article_id);


    //旅程点赞
    @FormUrlEncoded
    @POST("/seek/light")
    Flowable<ResponseData<Trip>> praise(@Field("article_id") String article_id);


    //旅程评论
    @FormUrlEncoded
    @POST("/article/articleCom")
    Flowable<ResponseData> comment(@Field("article_id") int article_id,
                                   @Field("comment") String comment,
                                   @Field("becomment_id") String becomment_id);

}
