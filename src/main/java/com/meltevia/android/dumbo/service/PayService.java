/*
 * Looks up a PayScore through PayApi, forwarding both the trade number and the prepay id
 * unchanged. The returned Flowable makes its request on the RxJava IO scheduler and emits the
 * ResponseData on the Android main thread.
 */
package com.meltevia.android.dumbo.service;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.api.PayApi;
import com.meltevia.android.dumbo.entity.PayScore;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PayService {
    public static Flowable<ResponseData<PayScore>> queryPayScore(String outTradeNo, String prepayId) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(PayApi.class)
                .queryPayScore(outTradeNo, prepayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
