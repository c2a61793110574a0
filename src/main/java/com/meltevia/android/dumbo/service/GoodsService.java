/*
 * Exposes the goods and goods-order endpoints of GoodsApi as Flowables that make their request on
 * the RxJava IO scheduler and emit on the Android main thread. Each method forwards its arguments
 * unchanged to the matching GoodsApi call. No state is kept between calls, so the methods can be
 * used in any order.
 */
package com.meltevia.android.dumbo.service;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.api.GoodsApi;
import com.meltevia.android.dumbo.entity.CommentGoods;
import com.meltevia.android.dumbo.entity.GoodsList;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.OrderGoods;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GoodsService {
    /**
     * All four ints reach GoodsApi.queryGoods in the order received, so call sites must keep the
     * order page, pageSize, categoryId, needNav; swapping two ints still compiles.
     */
    public static Flowable<ResponseData<GoodsList>> queryGoods(int page, int pageSize, int categoryId, int needNav) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(GoodsApi.class)
                .queryGoods(page, pageSize, categoryId, needNav)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<ResponseData<OrderGoods>> exchangeGoods(int goodsId, int num) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(GoodsApi.class)
                .exchangeGoods(goodsId, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<ResponseData<OrderGoods>> queryOrderDetail(String orderId) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(GoodsApi.class)
                .queryOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Decodes orders as OrderGoods, while ShowService.queryOrderList takes the same parameters but
     * decodes OrderShow, so choose the service by the kind of order needed.
     */
    public static Flowable<ResponseData<ListData<OrderGoods>>> queryOrderList(int status, int page, int pageSize, String keyword) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(GoodsApi.class)
                .queryOrderList(status, page, pageSize, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The CommentGoods object is sent as given, and the reply is an untyped ResponseData.
     */
    public static Flowable<ResponseData> commentGoods(CommentGoods goods) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(GoodsApi.class)
                .commentGoods(goods)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
