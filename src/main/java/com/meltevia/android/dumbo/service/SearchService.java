/*
 * Wraps the two SearchApi calls as Flowables that make their request on the RxJava IO scheduler
 * and emit on the Android main thread, and neither method keeps any state.
 */
package com.meltevia.android.dumbo.service;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.api.SearchApi;
import com.meltevia.android.dumbo.entity.SearchResultList;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchService {
    /**
     * Type is a String here rather than an int code, and it is forwarded as is together with
     * keyword, page and pageSize.
     */
    public static Flowable<ResponseData<SearchResultList>> search(int page, int pageSize, String keyword, String type) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(SearchApi.class)
                .search(page, pageSize, keyword, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments and returns the whole hot-search list as plain strings, with no paging.
     */
    public static Flowable<ResponseData<List<String>>> queryHotSearch() {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(SearchApi.class)
                .queryHotSearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
