/*
 * Exposes coupon listing and coupon-code binding as static RxJava streams built the same way as
 * ChildrenService. Each call creates a CouponApi proxy from the HttpUtils client, subscribes on
 * the io scheduler and observes on the Android main thread.
 */
package com.meltevia.android.dumbo.service;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.api.CouponApi;
import com.meltevia.android.dumbo.entity.Coupon;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CouponService {


    /**
     * page, page_size and type are forwarded as given; the code applies no check or default to
     * them.
     */
    public static Flowable<ResponseData<ListData<Coupon>>> queryCouponList(int page, int page_size, int type) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(CouponApi.class)
                .queryCouponList(page, page_size, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The code string goes through unchanged, and the reply's payload is typed as a String.
     */
    public static Flowable<ResponseData<String>> bindCoupon(String couponCode) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(CouponApi.class)
                .bindCoupon(couponCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
