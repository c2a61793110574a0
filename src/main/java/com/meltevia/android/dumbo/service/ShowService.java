/*
 * Covers the show side of the app through ShowApi: listings and details, play times, seat maps and
 * seat selection, placing and repaying orders through Alipay or WeChat Pay, refunds, order
 * history, theatre comments and areas. Every method is a stateless static wrapper. It gets a
 * Retrofit for the shared base URL, creates ShowApi, forwards its arguments unchanged, runs the
 * request on the RxJava IO scheduler and delivers the result on the Android main thread. The code
 * imposes no call order; seat, order and payment calls are linked only through the ids and
 * payloads the caller passes between them. The Alipay and WeChat variants differ only in the
 * payload inside PayData: a String for Alipay, a WxPayData for WeChat.
 */
package com.meltevia.android.dumbo.service;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.api.ShowApi;
import com.meltevia.android.dumbo.entity.Address;
import com.meltevia.android.dumbo.entity.Comment;
import com.meltevia.android.dumbo.entity.CommentTheatre;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.OrderShow;
import com.meltevia.android.dumbo.entity.PayData;
import com.meltevia.android.dumbo.entity.PaySeats;
import com.meltevia.android.dumbo.entity.PlayDetail;
import com.meltevia.android.dumbo.entity.RefundInfo;
import com.meltevia.android.dumbo.entity.SeatSelect;
import com.meltevia.android.dumbo.entity.SeatSendCancel;
import com.meltevia.android.dumbo.entity.SeatsSendSelect;
import com.meltevia.android.dumbo.entity.Show;
import com.meltevia.android.dumbo.entity.ShowTheaterList;
import com.meltevia.android.dumbo.entity.WxPayData;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShowService {
    /**
     * Forwards all six filters in the same order. ClassId is the only int filter, while orderBy,
     * orderType and areaId are all strings, so mixing up those three still compiles.
     */
    public static Flowable<ResponseData<ListData<Show>>> queryShows(int page, int pageSize, int classId, String orderBy, String orderType, String areaId) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class).queryShows(page, pageSize, classId, orderBy, orderType, areaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<ResponseData<List<String>>> queryHotCity() {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .queryHotCity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * ShowId is a String here, whereas queryShowComment takes the show id as an int, so callers
     * may need to convert between the two.
     */
    public static Flowable<ResponseData<PlayDetail>> queryShowsDetails(String showId) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .queryShowsDetails(showId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Date, playId and areaId are strings passed through unparsed, so their formats must match
     * what ShowApi expects.
     */
    public static Flowable<ResponseData<ShowTheaterList>> queryPlayTime(int page, int pageSize, String date, String playId, String areaId) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .queryPlayTime(page, pageSize, date, playId, areaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Needs both hallId and timeId, and returns the same SeatSelect type that querySeatSelect
     * returns.
     */
    public static Flowable<ResponseData<SeatSelect>> querySeatDetail(String hallId, String timeId) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .querySeatDetail(hallId, timeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //评论
    public static Flowable<ResponseData<ListData<Comment>>> queryShowComment(int page, int pageSize, int showId, int type) {
        // Paged like the other list calls, with showId and type forwarded as ints.
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .queryShowComment(page, pageSize, showId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //选座
    public static Flowable<ResponseData<SeatSelect>> querySeatSelect(SeatsSendSelect select) {
        // The SeatsSendSelect object goes to ShowApi as given with no check here, and the response
        // is decoded as SeatSelect.
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .querySeatSelect(select)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //取消选座
    public static Flowable<ResponseData> cancelSeatSelect(SeatSendCancel cancel) {
        // Returns an untyped ResponseData, so the only result available is the ResponseData
        // wrapper itself.
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .cancelSeatSelect(cancel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //=========================== 支付宝选座下单
    public static Flowable<ResponseData<PayData<String>>> aliOrderSeat(PaySeats seats) {
        // Both seat-order methods take the same PaySeats request, but the Alipay reply carries a
        // plain String inside PayData.
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class).aliOrderSeat(seats)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //=========================== 微信选座下单
    public static Flowable<ResponseData<PayData<WxPayData>>> wxOrderSeat(PaySeats seats) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class).wxOrderSeat(seats)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //=========================== 支付宝支付
    public static Flowable<ResponseData<PayData<String>>> aliOrderRePay(String orderId) {
        // Pays an existing order by its id instead of a PaySeats request, and returns the same
        // PayData<String> shape as aliOrderSeat.
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .aliOrderRePay(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //=========================== 微信支付
    public static Flowable<ResponseData<PayData<WxPayData>>> wxOrderRePay(String orderId) {
        // Returns PayData<WxPayData>, the same shape as wxOrderSeat.
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .wxOrderRePay(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //退款
    public static Flowable<ResponseData<OrderShow>> refund(String orderId) {
        // The reply is decoded as an OrderShow rather than a bare ResponseData.
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .refund(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //退款信息
    public static Flowable<ResponseData<RefundInfo>> getRefundInfo(String id) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .getRefundInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //=========================== 订单
    public static Flowable<ResponseData<ListData<OrderShow>>> queryOrderList(int status, int page, int pageSize, String keyword) {
        // Status, page, pageSize and keyword go to ShowApi in that order, and the items decode as
        // OrderShow.
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .queryOrderList(status, page, pageSize, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns an untyped ResponseData with no payload to read back.
     */
    public static Flowable<ResponseData> cancelOrder(String orderId) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<ResponseData<OrderShow>> queryOrderDetail(String orderId) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .queryOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //评论影院
    public static Flowable<ResponseData> commentTheatre(CommentTheatre theatre) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .commentTheatre(theatre)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //演出地区列表
    public static Flowable<ResponseData<List<Address>>> queryAreaList() {
        // Takes no arguments and returns the whole area list at once, without paging.
        return HttpUtils.retrofit("https://api.service.example/")
                .create(ShowApi.class)
                .queryAreaList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
