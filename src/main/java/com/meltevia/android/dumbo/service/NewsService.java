/*
 * Wraps four NewsApi endpoints as static methods. Each builds a NewsApi proxy from the Retrofit
 * instance HttpUtils gives for the shared base URL, calls one endpoint, subscribes on the IO
 * scheduler and observes on the Android main thread. No state is kept between calls.
 */
package com.meltevia.android.dumbo.service;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.api.NewsApi;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.News;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Query;

public class NewsService {

    /**
     * page and pageSize pass unchanged to NewsApi.queryNews.
     */
    public static Flowable<ResponseData<ListData<News>>> queryNews(int page, int pageSize) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(NewsApi.class)
                .queryNews(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<ResponseData> comment(@Query("seek_id") int seekId, @Query("comment") String comment, @Query("becomment_id") String becommentId) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(NewsApi.class)
                .comment(seekId, comment, becommentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * seekId is an int here but a String in praise, so callers must convert between them.
     */
    public static Flowable<ResponseData<News>> queryNewsDetail(@Query("seek_id") int seekId) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(NewsApi.class)
                .queryNewsDetail(seekId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like comment, this returns a raw ResponseData, and nothing is sent until a subscriber
     * subscribes.
     */
    public static Flowable<ResponseData> praise(@Query("seek_id") String seekId) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(NewsApi.class)
                .praise(seekId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
