/*
 * Exposes MessageApi.queryMessage as a static Flowable that requests on the IO scheduler and emits
 * on the Android main thread.
 */
package com.meltevia.android.dumbo.service;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.api.MessageApi;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.MsgInfo;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageService {
    /**
     * type, page and pageSize pass straight to MessageApi.queryMessage with no validation here.
     */
    public static Flowable<ResponseData<ListData<MsgInfo>>> queryMessage(int type, int page, int pageSize) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(MessageApi.class)
                .queryMessage(type, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
