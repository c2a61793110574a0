/*
 * Retrofit service for goods and goods orders. It lists goods by category with paging and
 * exchanges a quantity of one item, answering with the resulting order. It also lists and reads
 * those orders and posts a comment as a request body.
 */
package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.entity.CommentGoods;
import com.meltevia.android.dumbo.entity.GoodsList;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.OrderGoods;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoodsApi {

    @GET("/goods/lists")
    Flowable<ResponseData<GoodsList>> queryGoods(@Query("start") int start, @Query("limit") int limit,@Query("category_id")int categoryId,@Query("need_nav") int needNav);

    @FormUrlEncoded
    @POST("/goods/exchange")
    Flowable<ResponseData<OrderGoods>> exchangeGoods(@Field("goods_id") int goodsId, @Field("buy_num") int num);

    /**
     * Unlike CardApi's keyWord, this endpoint takes the search text as key_word, so the two
     * parameter names are not interchangeable.
     */
    @GET("/goods_order/readlist")
    Flowable<ResponseData<ListData<OrderGoods>>> queryOrderList(@Query("status") int status, @Query("start") int start, @Query("limit") int limit, @Query("key_word") String goodsName);

    @GET("/goods_order/read")
    Flowable<ResponseData<OrderGoods>> queryOrderDetail(@Query("order_id") String orderId);

    /**
     * 商品评论
     *
     * @return
     */
    @POST("/goods_comment/comment")
    Flowable<ResponseData> commentGoods(@Body CommentGoods entity);
}
