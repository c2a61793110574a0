/*
 * Wraps TripApi as Flowables that make their request on the RxJava IO scheduler and emit on the
 * Android main thread. It covers the trip list, a trip's detail, commenting and praising. Each
 * method forwards its arguments in order, and nothing is shared between calls.
 */
package com.meltevia.android.dumbo.service;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.api.TripApi;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.Trip;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Query;

public class TripService {
    /**
     * AreaId and cateId come before the paging values here, unlike the page-first order in
     * GoodsService and ShowService, so argument order at call sites matters.
     */
    public static Flowable<ResponseData<ListData<Trip>>> queryTrip(int areaId, int cateId, int page, int pageSize) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(TripApi.class)
                .queryTrip(areaId, cateId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * BecommentId is a String while articleId is an int; both are forwarded unchanged with the
     * comment text.
     */
    public static Flowable<ResponseData> comment(@Query("article_id") int articleId, @Query("comment") String comment, @Query("becomment_id") String becommentId) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(TripApi.class)
                .comment(articleId, comment, becommentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<ResponseData<Trip>> queryTripDetail(@Query("article_id") int articleId) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(TripApi.class)
                .queryTripDetail(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * ArticleId is a String here although queryTripDetail takes it as an int, so callers holding
     * an int must convert it.
     */
    public static Flowable<ResponseData<Trip>> praise(@Query("article_id") String articleId) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(TripApi.class)
                .praise(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
