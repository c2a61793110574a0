/*
 * Wraps the children endpoints of ChildrenApi as static calls that each get a client from
 * HttpUtils for one fixed base address, create the API proxy, and return its Flowable. The request
 * runs on the RxJava io scheduler and results arrive on the Android main thread, so subscribers
 * can update views directly. No state is shared, so the calls may be made in any order.
 */
package com.meltevia.android.dumbo.service;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.api.ChildrenApi;
import com.meltevia.android.dumbo.entity.Children;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChildrenService {

    /**
     * page and pageSize are passed through unchanged, with no check or default; the reply wraps
     * one ListData page of Children.
     */
    public static Flowable<ResponseData<ListData<Children>>> getChildrenIndex(int page, int pageSize) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(ChildrenApi.class)
                .getChildrenIndex(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<ResponseData> addChildrenInfo(Children children) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(ChildrenApi.class)
                .addChildrenInfo(children)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pipeline as addChildrenInfo: the whole Children object is sent, and the reply carries
     * no typed payload.
     */
    public static Flowable<ResponseData> editChildrenInfo(Children children) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(ChildrenApi.class)
                .editChildrenInfo(children)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
