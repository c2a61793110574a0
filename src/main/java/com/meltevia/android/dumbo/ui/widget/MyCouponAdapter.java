/*
 * Turns a list of Coupon entities into recycler-view rows. onCreateNormalViewHolder inflates the
 * coupon row layout and wraps it in MyViewHolder. The holder caches its text views once, and
 * onBindViewHolder fills them from the coupon at the bound position. The coupon's order type
 * chooses both the row title and the activity opened on tap. The row count comes from
 * getDataCount, which reports 0 when the list helper finds the list empty.
 */
package com.meltevia.android.dumbo.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewHolder;
import cn.zhimadi.android.common.lib.util.ListUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Coupon;
import com.meltevia.android.dumbo.ui.activity.CardActivity;
import com.meltevia.android.dumbo.ui.activity.ShowActivity;

public class MyCouponAdapter extends BaseRecyclerViewAdapter<Coupon> {
    Context context;
    public MyCouponAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_my_coupon, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // The list helper is consulted before size() is called, so an empty list gives 0 rows
        // instead of reading the list's size.
        if(ListUtils.isEmpty(getList())){
           return 0;
        }else{
           return  getList().size();
        }
    }

    /**
     * Each holder is bound to one inflated row, and the base adapter rebinds it to different
     * positions as rows recycle.
     */
    class MyViewHolder extends BaseRecyclerViewHolder {
        TextView tv_coupon_use;
        TextView tv_coupon_name;
        TextView tv_minimum_consumption;
        TextView tv_coupon_time;
        TextView tv_coupon_space_yuan;
        TextView tv_coupon_space;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Views are found once per holder here, so each rebind only sets text and does no
            // lookups.
            tv_coupon_use=itemView.findViewById(R.id.tv_coupon_use);
            tv_coupon_name=itemView.findViewById(R.id.tv_coupon_name);
            tv_minimum_consumption=itemView.findViewById(R.id.tv_minimum_consumption);
            tv_coupon_time=itemView.findViewById(R.id.tv_coupon_time);
            tv_coupon_space_yuan=itemView.findViewById(R.id.tv_coupon_space_yuan);
            tv_coupon_space=itemView.findViewById(R.id.tv_coupon_space);
        }

        @Override
        public void onBindViewHolder(int position) {
            Coupon entity = getList().get(position);
            int order_type = entity.getOrder_type();//1是观剧代金券，2是阳光卡代金券
            // An order type other than 1 or 2 sets no title, so the view keeps whatever text it
            // last held.
            if(order_type==1){
                tv_coupon_name.setText("观剧代金券");
            }else if(order_type==2){
                tv_coupon_name.setText("阳光卡代金券");
            }

            // The used amount is wrapped in the minimum-spend text, so a value of 100 shows as
            // 限满100元使用.
            tv_minimum_consumption.setText("限满"+entity.getUsed_amount()+"元使用");
            tv_coupon_space.setText(entity.getCoupon_amount());
            tv_coupon_time.setText("有效期至："+entity.getExpire_time());

        }

        @Override
        public void onItemClick(View view, int position) {
            // The coupon is read again from the clicked position and the same order-type rule is
            // applied. Any other type starts no activity.
            Coupon entity = getList().get(position);
            int order_type = entity.getOrder_type();//1是观剧代金券，2是阳光卡代金券
            if(order_type==1){
                getContext().startActivity(new Intent(getContext(), ShowActivity.class));
            }else if(order_type==2){
                getContext().startActivity(new Intent(getContext(), CardActivity.class));
            }

        }
    }
}
