/*
 * Exposes the card and order calls of CardApi as static methods. Each one obtains a Retrofit
 * client for the same base URL from HttpUtils, subscribes on the io scheduler and delivers on the
 * Android main thread. Callers subscribe to the returned Flowable and read the ResponseData
 * wrapper; the class keeps no state between calls.
 */
package com.meltevia.android.dumbo.service;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.api.CardApi;
import com.meltevia.android.dumbo.entity.Card;
import com.meltevia.android.dumbo.entity.CardRecord;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.OrderCard;
import com.meltevia.android.dumbo.entity.PayData;
import com.meltevia.android.dumbo.entity.RefundInfo;
import com.meltevia.android.dumbo.entity.WxPayData;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CardService {


    /**
     * Always passes the constant 1, so callers cannot choose which card is fetched.
     */
    public static Flowable<ResponseData<Card>> getCardDetial() {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(CardApi.class)
                .getCardDetial(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Binds a card by its id and password; the payload is a plain String.
     */
    public static Flowable<ResponseData<String>> bindCard(String cardId, String cardPass) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(CardApi.class)
                .bindCard(cardId, cardPass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Arguments are forwarded unchanged, and the result is one ListData page of OrderCard chosen
     * by page and page_size.
     */
    public static Flowable<ResponseData<ListData<OrderCard>>> queryOrderList(int status, int page, int page_size, String keyword) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(CardApi.class)
                .queryOrderList(status, page, page_size, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<ResponseData<OrderCard>> queryOrderDetail(String orderId) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(CardApi.class)
                .queryOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The refund call answers with an OrderCard, while getRefundInfo returns a separate RefundInfo
     * for the same order id.
     */
    public static Flowable<ResponseData<OrderCard>> refund(String orderId) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(CardApi.class)
                .refund(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Declared with a raw ResponseData, so its data has no declared type for callers.
     */
    public static Flowable<ResponseData> cancelOrder(String orderId) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(CardApi.class)
                .cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<ResponseData<RefundInfo>> getRefundInfo(String orderId) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(CardApi.class)
                .getRefundInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * expire_status is passed through untouched along with the paging arguments.
     */
    public static Flowable<ResponseData<ListData<Card>>> queryCardList(int page, int page_size, int expire_status) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(CardApi.class)
                .queryCardList(page, page_size, expire_status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Lists CardRecord usage entries one page at a time.
     */
    public static Flowable<ResponseData<ListData<CardRecord>>> queryCardUsageRecord(int page, int page_size) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(CardApi.class)
                .queryCardUsageRecord(page, page_size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the card id, the fixed value "1" as the second argument, and couponSn; the payload is
     * PayData holding a String.
     */
    public static Flowable<ResponseData<PayData<String>>> aliBuyCard(String cardId, String couponSn) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(CardApi.class)
                .aliBuyCard(cardId, "1", couponSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Has the same call shape as aliBuyCard but sends the fixed value "2" and returns PayData
     * holding WxPayData.
     */
    public static Flowable<ResponseData<PayData<WxPayData>>> wxBuyCard(String cardId, String couponSn) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(CardApi.class)
                .wxBuyCard(cardId, "2", couponSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes only an orderId, unlike aliBuyCard, which takes a card id and couponSn; the payload
     * type matches aliBuyCard.
     */
    public static Flowable<ResponseData<PayData<String>>> aliCardPay(String orderId) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(CardApi.class)
                .aliCardPay(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The orderId-based counterpart of wxBuyCard, returning the same PayData of WxPayData.
     */
    public static Flowable<ResponseData<PayData<WxPayData>>> wxCardPay(String orderId) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(CardApi.class)
                .wxCardPay(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
