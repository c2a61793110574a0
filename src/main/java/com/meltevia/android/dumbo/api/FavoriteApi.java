package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.entity.Goods;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.News;
import com.meltevia.android.dumbo.entity.Show;
import com.meltevia.android.dumbo.entity.Trip;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FavoriteApi {
    /**
     * 收藏
     *
     * @param type
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/collect/collect")
    Flowable<ResponseData> favorite(@Field("type") int type, @Field("collection_id") int id);

    /**
     * 取消收藏
     *
     * @param type
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/collect/cancelcoll")
    Flowable<ResponseData> cancelFavorite(@Field("type") int type, @Field("collection_id") int id);

    /**
     * 收藏游记
     *
     * @param type
     * @param needNav
     * @param start
     * @param limit
     * @return
     */
    @GET("/collect/collectlist")
    Flowable<ResponseData<ListData<Trip>>> queryFavoriteTrip(@Query("type") int type, @Query("need_nav") int needNav, @Query("start") int start, @Query("limit") int limit);

    /**
     * 收藏健康资讯
     *
     * @param type
     * @param needNav
     * @param start
     * @param limit
     * @return
     */
    @GET("/collect/collectlist")
    Flowable<ResponseData<ListData<News>>> queryFavoriteNews(@Query("type") int type, @Query("need_nav") int needNav, @Query("start") int start, @Query("limit") int limit);

    /**
     * 收藏视频
     *
     * @param type
     * @param needNav
     * @param start
     * @param limit
     * @return
     */
    @GET("/collect/collectlist")
    Flowable<ResponseData<ListData<Show>>> queryFavoriteShow(@Query("type") int type, @Query("need_nav") int needNav, @Query("start") int start, @Query("limit") int limit);

    @GET("/collect/collectlist")
    Flowable<ResponseData<ListData<Goods>>> queryFavoriteGoods(@Query("type") int type, @Query("need_nav") int needNav, @Query("start") int start, @Query("limit") int limit);

}
