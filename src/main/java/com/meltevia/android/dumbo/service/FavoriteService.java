/*
 * Wraps the favorites endpoints as RxJava Flowables. Each static method asks HttpUtils.retrofit
 * for a Retrofit bound to the shared base URL, creates the API interface, calls one endpoint, runs
 * the request on the IO scheduler and delivers results on the Android main thread, so subscribers
 * can touch views directly. Retrofit sends nothing until the returned Flowable is subscribed. The
 * five list queries differ only in the fixed leading code they send and the entity type they
 * decode, while favorite and cancelFavorite take type and id from the caller.
 */
package com.meltevia.android.dumbo.service;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.api.AudioApi;
import com.meltevia.android.dumbo.api.FavoriteApi;
import com.meltevia.android.dumbo.entity.AudioStory;
import com.meltevia.android.dumbo.entity.Goods;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.News;
import com.meltevia.android.dumbo.entity.Show;
import com.meltevia.android.dumbo.entity.Trip;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FavoriteService {
    /**
     * Sends the fixed values 1 and 0 ahead of the caller's paging values; for example page 2 with
     * pageSize 20 becomes queryFavoriteShow(1, 0, 2, 20), and the other list queries follow the
     * same pattern with their own leading code.
     */
    public static Flowable<ResponseData<ListData<Show>>> queryFavoriteShow(int page, int pageSize) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(FavoriteApi.class)
                .queryFavoriteShow(1, 0, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<ResponseData<ListData<News>>> queryFavoriteNews(int page, int pageSize) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(FavoriteApi.class)
                .queryFavoriteNews(2, 0, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<ResponseData<ListData<Trip>>> queryFavoriteTrip(int page, int pageSize) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(FavoriteApi.class)
                .queryFavoriteTrip(3, 0, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<ResponseData<ListData<Goods>>> queryFavoriteGoods(int page, int pageSize) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(FavoriteApi.class)
                .queryFavoriteGoods(4, 0, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Type and id are forwarded unchanged with no local check, and the reply is an untyped
     * ResponseData with no payload to read back.
     */
    public static Flowable<ResponseData> cancelFavorite(int type, int id) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(FavoriteApi.class)
                .cancelFavorite(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other list queries this one goes through AudioApi rather than FavoriteApi, with
     * the fixed leading values 5 and 0.
     */
    public static Flowable<ResponseData<ListData<AudioStory>>> queryFavoriteAudios(int page, int pageSize) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(AudioApi.class)
                .queryFavoriteAudios(5, 0, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<ResponseData> favorite(int type, int id) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(FavoriteApi.class)
                .favorite(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
