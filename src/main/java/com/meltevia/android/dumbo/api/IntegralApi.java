/*
 * Retrofit service for points: the rules overview, a paged history of point records, and the
 * sign-in call. Sign-in is a GET with no parameters that returns an IntegralSign.
 */
package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.entity.IntegralRules;
import com.meltevia.android.dumbo.entity.IntegralRulesList;
import com.meltevia.android.dumbo.entity.IntegralSign;
import com.meltevia.android.dumbo.entity.ListData;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 积分
 */
public interface IntegralApi {

    @GET("/user/scoremanage")
    Flowable<ResponseData<IntegralRulesList>> queryIntegralManage();

    @GET("/user/scoreinfo")
    Flowable<ResponseData<ListData<IntegralRules>>> queryIntegralInfo(@Query("start") int start, @Query("limit") int limit);

    @GET("/user/sign")
    Flowable<ResponseData<IntegralSign>> queryIntegraSign();
}
