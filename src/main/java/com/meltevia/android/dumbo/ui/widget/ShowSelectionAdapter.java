/*
 * Lists the showings of one play, one ShowTheater per row. Each row shows the theatre, the
 * formatted address and time, a name plus hall, a colored price, and a buy or stopped-sale state.
 * The name set through setPlay_name fills in rows whose own play name is blank.
 */
package com.meltevia.android.dumbo.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewHolder;
import cn.zhimadi.android.common.lib.util.StringUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.ShowTheater;
import com.meltevia.android.dumbo.util.HtmlUtils;

/**
 * 剧目的场次：剧场、地址、时间、影厅、价格、售票状态
 */
public class ShowSelectionAdapter extends BaseRecyclerViewAdapter<ShowTheater> {
    /**
     * Fallback for rows whose play name is blank; while it is null, such rows show only the hall
     * name.
     */
    private String play_name;

    public ShowSelectionAdapter(Context context, String play_id) {
        super(context);
    }

    public void setPlay_name(String play_name) {
        this.play_name = play_name;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_selection, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return getList().size();
    }

    class MyViewHolder extends BaseRecyclerViewHolder {
        TextView tv_theatre_name;
        TextView tv_address;
        TextView tv_play_time;
        TextView tv_hall_name;
        TextView tv_price;
        TextView tv_status;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_theatre_name = itemView.findViewById(R.id.tv_theatre_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_play_time = itemView.findViewById(R.id.tv_play_time);
            tv_hall_name = itemView.findViewById(R.id.tv_hall_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_status = itemView.findViewById(R.id.tv_status);
        }

        @Override
        public void onBindViewHolder(int position) {
            ShowTheater theater = getList().get(position);
            tv_theatre_name.setText(theater.getTheatre_name());
            tv_address.setText(String.format(getContext().getString(R.string.str_address), theater.getAddress()));
            tv_play_time.setText(String.format(getContext().getString(R.string.str_date), theater.getPlay_time()));
            // Example: a blank row name with play_name "A" and hall "H" gives "A  H", with two
            // spaces between them; a null name and a null hall give empty text.
            String name = StringUtils.isNotBlank(theater.getPlay_name()) ? theater.getPlay_name() : play_name;
            tv_hall_name.setText((name == null ? "" : name + "  ") + (theater.getHall_name() == null ? "" : theater.getHall_name()));
            // The price is wrapped in big, prefixed with the yuan sign and colored by a font tag
            // before HTML parsing.
            tv_price.setText(HtmlUtils.creatSpanned(HtmlUtils.createColorString("#f44e6e", "￥" + HtmlUtils.creatBigFont(theater.getPrice()))));
            // Only the status "1" counts as on sale; any other value, null included, gets the
            // stopped-sale look, and "1".equals avoids a NullPointerException on null.
            if ("1".equals(theater.getStatus())) {
                tv_status.setText(getContext().getString(R.string.str_buy));
                // Text, color and background are set in both branches because holders are reused,
                // so no row keeps a previous row's style.
                tv_status.setTextColor(getContext().getResources().getColor(R.color.color_text_66aff7));
                tv_status.setBackground(getContext().getResources().getDrawable(R.drawable.shape_blue_corner_border));
            } else {
                tv_status.setText("停售");
                tv_status.setTextColor(getContext().getResources().getColor(R.color.color_text_bfbfbf));
                tv_status.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gray_border_corner_bfbfbf));
            }
        }
    }
}
