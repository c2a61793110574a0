/*
 * Fetches the Index data for the given city string through IndexApi. The returned Flowable makes
 * its request on the RxJava IO scheduler and emits the ResponseData on the Android main thread.
 */
package com.meltevia.android.dumbo.service;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.api.IndexApi;
import com.meltevia.android.dumbo.entity.Index;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页数据
 */
public class IndexService {

    public static Flowable<ResponseData<Index>> index(String city) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(IndexApi.class)
                .index(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
