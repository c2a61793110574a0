/*
 * Looks up a payment's PayScore by its out_trade_no and prepayid, both passed through unchanged as
 * query parameters.
 */
package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.entity.PayScore;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PayApi {

    @GET("/pay/detail")
    Flowable<ResponseData<PayScore>> queryPayScore(@Query("out_trade_no") String out_trade_no, @Query("prepayid") String prepayId);
}
