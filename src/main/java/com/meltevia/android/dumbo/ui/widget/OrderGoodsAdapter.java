/*
 * Shows a user's goods orders as rows in a RecyclerView list. The adapter inflates one row layout
 * per holder, and MyViewHolder caches the row's views once. On each bind it fills them from the
 * OrderGoods at that position: order number, a rounded thumbnail, the title, a status label with
 * an optional action button, then address, quantity and total price. The action button picks its
 * target from the label it currently shows, so that label and the status branch must stay in step.
 * Tapping a row opens the order detail screen for that order's id.
 */
package com.meltevia.android.dumbo.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewHolder;
import cn.zhimadi.android.common.lib.ui.widget.RoundedCornersTransformation;
import cn.zhimadi.android.common.lib.util.DisplayUtils;
import cn.zhimadi.android.common.lib.util.GlideUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.OrderGoods;
import com.meltevia.android.dumbo.ui.activity.CommentActivity;
import com.meltevia.android.dumbo.ui.activity.GoodsOrderDetailActivity;
import com.meltevia.android.dumbo.ui.activity.WebActivity;

public class OrderGoodsAdapter extends BaseRecyclerViewAdapter<OrderGoods> {

    public OrderGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // parent without adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_order_goods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // The item count comes straight from the backing list, so positions passed to the holder
        // index that same list.
        return getList().size();
    }

    class MyViewHolder extends BaseRecyclerViewHolder{
        TextView tv_order_sn,tv_address,tv_number,tv_price,tv_opt, tv_title, tv_order_status;
        ImageView iv_picture;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_order_sn = (TextView) itemView.findViewById(R.id.tv_order_sn);
            iv_picture = (ImageView) itemView.findViewById(R.id.iv_picture);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_opt = (TextView) itemView.findViewById(R.id.tv_opt);
        }

        @Override
        public void onBindViewHolder(int position) {
            // Declared final so the click listener below can capture this row's order.
            final OrderGoods order = getList().get(position);
            tv_order_sn.setText(String.format(getContext().getString(R.string.str_order_sn), order.getOrder_sn()));
            GlideUtils.getInstance().loadTransformImage(order.getThumb_img(), iv_picture,
                    new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
            tv_title.setText(order.getGoods_name());
            // Literal-first equals means a null status matches no branch instead of throwing. Any
            // status other than "1", "2" or "3" leaves the status text and tv_opt as a recycled
            // row last set them.
            if ("1".equals(order.getOrder_status())) {
                tv_order_status.setText(getContext().getString(R.string.str_order_status_goods_0));
                tv_opt.setVisibility(View.GONE);
            }else if ("2".equals(order.getOrder_status())) {
                tv_order_status.setText(getContext().getString(R.string.str_order_status_goods_1));
                tv_opt.setText(getContext().getString(R.string.str_to_comment));
                tv_opt.setVisibility(View.VISIBLE);
            }else if ("3".equals(order.getOrder_status())) {
                tv_order_status.setText(getContext().getString(R.string.str_order_status_goods_2));
                tv_opt.setText(getContext().getString(R.string.str_exchange_again));
                tv_opt.setVisibility(View.VISIBLE);
            }
            tv_address.setText(String.format(getContext().getString(R.string.str_address), order.getExchange_place()));
            tv_number.setText(String.format(getContext().getString(R.string.str_order_num), order.getGoods_num()));
            tv_price.setText(String.format(getContext().getString(R.string.str_order_price), order.getExchange_total_price()));
            // A new listener is set on every bind, replacing the one captured for the row's
            // previous order.
            tv_opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target follows the label set above. For example, status "3" shows
                    // str_exchange_again and opens the web page with the goods id and "goods",
                    // while status "2" shows str_to_comment and opens the comment screen. For
                    // status "1" the button is hidden, so it cannot be clicked.
                    if (tv_opt.getText().equals(getContext().getString(R.string.str_exchange_again))) {
                        WebActivity.start(getContext(), order.getGoods_id(), "goods");
                    } else if (tv_opt.getText().equals(getContext().getString(R.string.str_to_comment))) {
                        CommentActivity.start(getContext(), order.getGoods_id(), order.getOrder_id(), 1);
                    }
                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {
            OrderGoods order = getList().get(position);
            Intent intent = new Intent(getContext(), GoodsOrderDetailActivity.class);
            // The detail screen receives only the order id, under the key "order_id".
            intent.putExtra("order_id", order.getOrder_id());
            getContext().startActivity(intent);
        }
    }
}
