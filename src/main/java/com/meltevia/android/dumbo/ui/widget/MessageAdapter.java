/*
 * Binds a list of MsgInfo messages into RecyclerView rows inflated from item_rv_message, with the
 * constructor's type choosing one of two row styles. When type is 0, each row shows its time under
 * the text and a blue toggle that switches the content between one ellipsized line and full text.
 * Any other type shows a divider and a detail link instead. In both styles, tapping that link
 * opens an order detail screen picked by the message's order type and passes its order id. Each
 * holder keeps its own expand state in flag.
 */
package com.meltevia.android.dumbo.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewHolder;
import cn.zhimadi.android.common.lib.util.StringUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.MsgInfo;
import com.meltevia.android.dumbo.ui.activity.CardOrderDetailActivity;
import com.meltevia.android.dumbo.ui.activity.GoodsOrderDetailActivity;
import com.meltevia.android.dumbo.ui.activity.ShowOrderDetailActivity;

public class MessageAdapter extends BaseRecyclerViewAdapter<MsgInfo> {

    /**
     * Display mode, fixed at construction: 0 selects the expandable style and any other value the
     * detail-link style. It is read at bind time and again inside the click listener.
     */
    int type;

    public MessageAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_message, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // The row count is the list size, so every row maps directly to getList().get(position).
        return getList().size();
    }

    class MyViewHolder extends BaseRecyclerViewHolder {

        View view_line;
        TextView tv_title;
        TextView tv_sub_title;
        TextView tv_time;
        TextView tv_see_detail;
        TextView tv_message_time;

        /**
         * True means collapsed to a single line. It belongs to the holder, not to the message, so
         * it stays with the view when the view is bound to another position.
         */
        boolean flag = true;

        public MyViewHolder(View view) {
            super(view);
            view_line = view.findViewById(R.id.view_line);
            tv_title = view.findViewById(R.id.tv_title);
            tv_sub_title = view.findViewById(R.id.tv_sub_title);
            tv_time = view.findViewById(R.id.tv_time);
            tv_see_detail = view.findViewById(R.id.tv_see_detail);
            tv_message_time = view.findViewById(R.id.tv_message_time);
        }

        @Override
        public void onBindViewHolder(int position) {
            final MsgInfo msgInfo = getList().get(position);
            tv_title.setText(msgInfo.getTitle());
            tv_sub_title.setText(msgInfo.getContent());
            tv_time.setText(msgInfo.getCreate_time());
            // In type 0 the time moves to tv_message_time, so tv_time and the divider are hidden.
            if (type == 0) {
                tv_see_detail.setText("展开");
                tv_see_detail.setTextColor(getContext().getResources().getColor(R.color.color_bg_66aff7));
                tv_message_time.setVisibility(View.VISIBLE);
                tv_see_detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_blue, 0);
                tv_message_time.setText(msgInfo.getCreate_time());
                view_line.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
            } else {
                // Visibility is set explicitly in both branches because a recycled view may still
                // carry the other style's settings.
                view_line.setVisibility(View.VISIBLE);
                tv_message_time.setVisibility(View.GONE);
                tv_see_detail.setText(getContext().getResources().getString(R.string.str_see_detail));
                tv_see_detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0);
                tv_see_detail.setTextColor(getContext().getResources().getColor(R.color.color_text_4e4e4e));
            }
            // A new listener is attached on each bind and captures this position's msgInfo, so a
            // click always acts on the message currently shown.
            tv_see_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = null;
                    if (type == 0) {
                        // Toggle trace: with flag true the click sets it to false, calls
                        // setSingleLine(false) with no ellipsis so the full content shows, and
                        // switches to the up arrow. The next click reverses each step.
                        if (flag) {
                            flag = false;
                            tv_sub_title.setEllipsize(null);
                            tv_sub_title.setSingleLine(flag);
                            tv_sub_title.setText(msgInfo.getContent());
                            tv_see_detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_blue, 0);
                        } else {
                            flag = true;
                            tv_sub_title.setEllipsize(TextUtils.TruncateAt.END);
                            tv_sub_title.setSingleLine(flag);
                            tv_sub_title.setText(msgInfo.getContent());
                            tv_see_detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_blue, 0);
                        }
                    }

                    // This lookup also runs in type 0, so one tap can both toggle the text and
                    // open an order screen. A blank order type, or any value other than "1", "2"
                    // or "3", leaves intent null and nothing is launched.
                    if (StringUtils.isNotBlank(msgInfo.getOrder_type())) {
                        if (msgInfo.getOrder_type().equals("1")) {
                            intent = new Intent(getContext(), ShowOrderDetailActivity.class);
                        } else if (msgInfo.getOrder_type().equals("2")) {
                            intent = new Intent(getContext(), CardOrderDetailActivity.class);
                        } else if (msgInfo.getOrder_type().equals("3")) {
                            intent = new Intent(getContext(), GoodsOrderDetailActivity.class);
                        }
                    }
                    if (intent != null) {
                        // The detail screen receives the order id under the "order_id" key.
                        intent.putExtra("order_id", msgInfo.getOrder_id());
                        getContext().startActivity(intent);
                    }
                }
            });

        }

        @Override
        public void onItemClick(View view, int position) {
            MsgInfo msgInfo = getList().get(position);
        }
    }
}
