/*
 * Retrofit service for prepaid cards and their orders: binding a card by number and password,
 * buying one, listing owned cards, orders and usage records, and cancelling, paying for or
 * refunding an order. Buying and paying each have two methods that post to the same endpoint and
 * differ only in the declared response type, WxPayData for one and a plain String for the other.
 * The caller must pick the method whose type matches the reply it expects. POST methods send
 * form-encoded fields and GET methods send query parameters.
 */
package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.entity.Card;
import com.meltevia.android.dumbo.entity.CardRecord;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.OrderCard;
import com.meltevia.android.dumbo.entity.PayData;
import com.meltevia.android.dumbo.entity.RefundInfo;
import com.meltevia.android.dumbo.entity.WxPayData;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CardApi {
    @FormUrlEncoded
    @POST("/card/bind")
    Flowable<ResponseData<String>> bindCard(@Field("card_sn") String cardSn, @Field("card_password") String cardPassword);

    /**
     * pay_type comes from the caller and is not fixed here. It must be a value whose reply has the
     * WxPayData shape this method declares; aliBuyCard is the String-typed twin.
     */
    @FormUrlEncoded
    @POST("/card/order")
    Flowable<ResponseData<PayData<WxPayData>>> wxBuyCard(@Field("card_id") String card_id, @Field("pay_type") String pay_type, @Field("coupon_sn") String coupon_sn);

    @FormUrlEncoded
    @POST("/card/order")
    Flowable<ResponseData<PayData<String>>> aliBuyCard(@Field("card_id") String card_id, @Field("pay_type") String pay_type, @Field("coupon_sn") String coupon_sn);

    @GET("/card/myCardList")
    Flowable<ResponseData<ListData<Card>>> queryCardList(@Query("start") int start, @Query("limit") int limit, @Query("type") int type);

    @GET("/card/detail")
    Flowable<ResponseData<Card>> getCardDetial(@Query("card_id") int cardId);

    @GET("/card/orderList")
    Flowable<ResponseData<ListData<OrderCard>>> queryOrderList(@Query("status") int status, @Query("start") int start, @Query("limit") int limit, @Query("keyWord") String goodsName);

    @GET("/card/orderDetail")
    Flowable<ResponseData<OrderCard>> queryOrderDetail(@Query("order_id") String orderId);

    @GET("/card/cardUseList")
    Flowable<ResponseData<ListData<CardRecord>>> queryCardUsageRecord(@Query("start") int start, @Query("limit") int limit);

    /**
     * Returns a raw ResponseData, so the caller gets only the status and no typed payload.
     */
    @FormUrlEncoded
    @POST("/card/cancelOrder")
    Flowable<ResponseData> cancelOrder(@Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("/card/pay")
    Flowable<ResponseData<PayData<WxPayData>>> wxCardPay(@Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("/card/pay")
    Flowable<ResponseData<PayData<String>>> aliCardPay(@Field("order_id") String orderId);

    @GET("/card/refundInfo")
    Flowable<ResponseData<RefundInfo>> getRefundInfo(@Query("order_id") String orderId);

    @FormUrlEncoded
    @POST("/card/refund")
    Flowable<ResponseData<OrderCard>> refund(@Field("order_id") String orderId);
}
