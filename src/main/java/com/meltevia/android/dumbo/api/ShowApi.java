/*
 * Declares the app's HTTP endpoints for cities, shows, showtimes, seat holds, theatre orders,
 * payment, refunds and comments, so that Retrofit can generate a client that turns each call into
 * a request. Each method returns an RxJava Flowable wrapping ResponseData, and the request is sent
 * only once that Flowable is subscribed. @Query values are appended to the URL, @Body objects are
 * serialized by the converter configured on the Retrofit instance, and @FormUrlEncoded methods
 * send their @Field values as a form body. Every path starts with a slash, so Retrofit resolves it
 * against the host of the base URL and drops any path segment that base URL carries.
 */
package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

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

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The WeChat and Alipay order methods post the same PaySeats body to the same path, and so do the
 * two repay methods with the same order_id field. Each pair differs only in its declared payload
 * type, WxPayData for WeChat and String for Alipay. Because the declared type decides how the
 * reply is parsed, the caller must choose the method that matches the payment channel the request
 * is for. Methods that return a raw ResponseData, such as seat release, order cancellation and
 * posting a comment, declare no typed payload. List endpoints page through results with start and
 * limit, and the caller computes those values. The comment list takes play_id as an int, while the
 * detail and showtime queries take it as a String.
 */
public interface ShowApi {

    //城市列表
    @GET("/movie/areaList")
    Flowable<ResponseData<List<Address>>> queryAreaList();

    //获取热门城市
    @GET("/movie/hotcity")
    Flowable<ResponseData<List<String>>> queryHotCity();
    /**
     * ******************秀列表的各个接口*******************
     */
    //电影列表
    @GET("/movie/index")
    Flowable<ResponseData<ListData<Show>>> queryShows(@Query("start") int start,
                                                      @Query("limit") int limit,
                                                      @Query("class_id") int class_id,
                                                      @Query("order_by") String order_by,
                                                      @Query("order_type") String order_type,
                                                      @Query("area_id") String area_id);

    //秀详情
    @GET("/movie/detail")
    Flowable<ResponseData<PlayDetail>> queryShowsDetails(@Query("play_id") String play_id);


    //演出时间场次
    @GET("/movie/playTime")
    Flowable<ResponseData<ShowTheaterList>> queryPlayTime(@Query("start") int start,
                                                          @Query("limit") int limit,
                                                          @Query("play_date") String play_date,
                                                          @Query("play_id") String play_id,
                                                          @Query("area_id") String area_id);



    //选座，拿到座位信息
    @POST("/seat/select")
    Flowable<ResponseData<SeatSelect>> querySeatSelect(@Body SeatsSendSelect sendSeatSelect);

    //选座，拿到剧场详情图/数据
    @GET("/seat/detail")
    Flowable<ResponseData<SeatSelect>> querySeatDetail(@Query("hall_id") String hall_id,
                                                      @Query("time_id") String time_id);

    //取消选座
    @POST("/seat/unselect")
    Flowable<ResponseData> cancelSeatSelect(@Body SeatSendCancel sendCancel);

    //微信支付下单
    @POST("/theatre_order/order")
    Flowable<ResponseData<PayData<WxPayData>>> wxOrderSeat(@Body PaySeats sendPaySeats);

    //微信重新支付
    @FormUrlEncoded
    @POST("/theatre_order/pay")
    Flowable<ResponseData<PayData<WxPayData>>> wxOrderRePay(@Field("order_id") String order_id);

    //支付宝支付下单
    @POST("/theatre_order/order")
    Flowable<ResponseData<PayData<String>>> aliOrderSeat(@Body PaySeats sendPaySeats);

    //支付宝重新支付
    @FormUrlEncoded
    @POST("/theatre_order/pay")
    Flowable<ResponseData<PayData<String>>> aliOrderRePay(@Field("order_id") String order_id);


    //待支付订单取消
    @FormUrlEncoded
    @POST("/theatre_order/cancelOrder")
    Flowable<ResponseData> cancelOrder(@Field("order_id") String order_id);


    //订单列表
    @GET("/theatre_order/orderList")
    Flowable<ResponseData<ListData<OrderShow>>> queryOrderList(@Query("status") int status,
                                                               @Query("start") int start,
                                                               @Query("limit") int limit,
                                                               @Query("key_word") String key_word);


    //秀评论列表
    @GET("/theatre_comment/index")
    Flowable<ResponseData<ListData<Comment>>> queryShowComment(@Query("start") int start,
                                                               @Query("limit") int limit,
                                                               @Query("play_id") int play_id,
                                                               @Query("type") int type);


    //给秀场评论
    @POST("/theatre_comment/comment")
    Flowable<ResponseData> commentTheatre(@Body CommentTheatre sendComment);

    //订单详情
    @GET("/theatre_order/detail")
    Flowable<ResponseData<OrderShow>> queryOrderDetail(@Query("order_id") String order_id);


    //退款
    @FormUrlEncoded
    @POST("/theatre_order/refund")
    Flowable<ResponseData<OrderShow>> refund(@Field("order_id") String order_id);

    // 退款信息
    @GET("/theatre_order/refundInfo")
    Flowable<ResponseData<RefundInfo>> getRefundInfo(@Query("order_id") String order_id);

}
