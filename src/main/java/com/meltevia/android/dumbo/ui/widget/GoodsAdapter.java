/*
 * Lists goods that are bought with points, one row per entry in the base adapter's list. Each row
 * shows the thumbnail, the name and the point price. When flag is set, a cancel-favorite button
 * calls FavoriteService, and a successful response removes that goods from the list and redraws.
 * Tapping a row opens WebActivity with the goods id and the type "goods".
 */
package com.meltevia.android.dumbo.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewHolder;
import cn.zhimadi.android.common.lib.util.GlideUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Goods;
import com.meltevia.android.dumbo.service.FavoriteService;
import com.meltevia.android.dumbo.ui.activity.WebActivity;
import com.meltevia.android.dumbo.util.HtmlUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 积分商品；flag 为 true 时是收藏列表，可取消收藏
 */
public class GoodsAdapter extends BaseRecyclerViewAdapter<Goods> {
    /**
     * Read at each bind rather than once, so a change shows on rows bound after it.
     */
    public boolean flag;

    public GoodsAdapter(Context context, boolean flag) {
        super(context);
        this.flag = flag;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return getList().size();
    }

    class MyViewHolder extends BaseRecyclerViewHolder {
        ImageView iv_picture;
        TextView tv_title;
        TextView tv_exchange_integral;
        //取消收藏
        TextView tv_cancel_favorite;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_picture = itemView.findViewById(R.id.iv_picture);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_exchange_integral = itemView.findViewById(R.id.tv_exchange_integral);
            tv_cancel_favorite = itemView.findViewById(R.id.tv_cancel_favorite);
        }

        @Override
        public void onBindViewHolder(int position) {
            // Final so the click listener captures this exact object; the removal later goes by
            // object, not by position, so it still hits the right entry if the list shifted before
            // the response came.
            final Goods goods = getList().get(position);
            GlideUtils.getInstance().loadImage(goods.getThumb_img(), iv_picture);
            tv_title.setText(goods.getGoods_name());
            // The price is wrapped in two big tags before being put into the str_exchange_integral
            // string, which HtmlUtils parses as HTML.
            tv_exchange_integral.setText(HtmlUtils.creatSpanned(R.string.str_exchange_integral, HtmlUtils.creatTwoBigFont(goods.getShop_price())));
            tv_cancel_favorite.setVisibility(flag ? View.VISIBLE : View.GONE);
            tv_cancel_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods id is a string parsed on tap; a non-numeric id throws
                    // NumberFormatException before any request is sent.
                    FavoriteService.cancelFavorite(4, Integer.parseInt(goods.getGoods_id())).subscribe(new MySubscriber<ResponseData>(new Consumer<ResponseData>() {
                        @Override
                        public void accept(@NonNull ResponseData responseData) throws Exception {
                            // Only a success response changes the list; any other response leaves
                            // the row in place.
                            if (responseData.isSuccess()) {
                                ToastUtils.normal("取消收藏成功！").show();
                                getList().remove(goods);
                                notifyDataSetChanged();
                            }
                        }
                    }, null));
                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {
            // Stops a negative position from reaching get(), which would throw
            // IndexOutOfBoundsException.
            if (position < 0) {
                return;
            }
            WebActivity.start(getContext(), getList().get(position).getGoods_id(), "goods");
        }
    }
}
