/*
 * Wraps three IntegralApi endpoints as static methods, each returning an RxJava Flowable. Every
 * method gets a Retrofit instance from HttpUtils for the same base URL, creates an IntegralApi
 * proxy, calls one endpoint, runs the request on the IO scheduler and delivers the result on the
 * Android main thread.
 */
package com.meltevia.android.dumbo.service;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.api.IntegralApi;
import com.meltevia.android.dumbo.entity.IntegralRules;
import com.meltevia.android.dumbo.entity.IntegralRulesList;
import com.meltevia.android.dumbo.entity.IntegralSign;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IntegralService {
    /**
     * Nothing is requested until the Flowable is subscribed, and the subscriber receives
     * ResponseData on the main thread, so it can update views directly.
     */
    public static Flowable<ResponseData<IntegralRulesList>> queryIntegralRulesList() {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(IntegralApi.class)
                .queryIntegralManage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * page and pageSize pass unchanged to IntegralApi.queryIntegralInfo; no range check happens
     * here.
     */
    public static Flowable<ResponseData<ListData<IntegralRules>>> queryIntegralInfo(int page, int pageSize) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(IntegralApi.class)
                .queryIntegralInfo(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same scheduler pairing as the other methods.
     */
    public static Flowable<ResponseData<IntegralSign>> queryIntegraSign() {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(IntegralApi.class)
                .queryIntegraSign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
