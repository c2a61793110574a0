/*
 * Retrofit service for coupons. It binds a coupon to the user by its coupon number through a form
 * post, and returns a paged list of the user's coupons filtered by order type.
 */
package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.entity.Coupon;
import com.meltevia.android.dumbo.entity.ListData;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CouponApi {

    @FormUrlEncoded
    @POST("/coupon/bind")
    Flowable<ResponseData<String>> bindCoupon(@Field("coupon_sn") String coupon_sn);

    @GET("/coupon/my")
    Flowable<ResponseData<ListData<Coupon>>> queryCouponList(@Query("start") int start, @Query("limit") int limit, @Query("order_type") int orderType);
}
