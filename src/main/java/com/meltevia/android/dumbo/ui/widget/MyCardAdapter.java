/*
 * Shows the user's cards as RecyclerView rows. Each row gets a background picked by the
 * adapter-wide type and text taken from one Card. The type is set once in the constructor and
 * applies to every row, so one adapter instance shows a single card style. Tapping a row opens the
 * card detail screen and passes the card's serial and name as extras.
 */
package com.meltevia.android.dumbo.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewHolder;
import cn.zhimadi.android.common.lib.util.ListUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Card;
import com.meltevia.android.dumbo.ui.activity.MyCardDetailActivity;

public class MyCardAdapter extends BaseRecyclerViewAdapter<Card> {

    /**
     * Selects the background for all rows: 0, 1 and 2 pick the three card backgrounds, and -1 or
     * any other value leaves the layout's own background.
     */
    int type;

    public MyCardAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    Context context;

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_card, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // Rows are counted only after ListUtils.isEmpty has been checked, which returns zero for
        // an empty list before size() is read.
        if (ListUtils.isEmpty(getList())) {
            return 0;
        }
        return getList().size();
    }

    class MyViewHolder extends BaseRecyclerViewHolder {
        LinearLayout ll_bg_card;
        TextView tvCardTime;
        TextView tvCardCord;
        TextView tvIntegralTitle;
        TextView tvViewingTimes;

        public MyViewHolder(View view) {
            super(view);
            ll_bg_card = view.findViewById(R.id.ll_bg_card);
            tvCardTime = view.findViewById(R.id.tv_card_time);
            tvCardCord = view.findViewById(R.id.tv_card_cord);
            tvIntegralTitle = view.findViewById(R.id.tv_card_title);
            tvViewingTimes = view.findViewById(R.id.tv_viewing_times);
        }

        @Override
        public void onBindViewHolder(int position) {
            Card card = getList().get(position);
            // Each branch swaps the background of the row container; for example, a type of 1
            // gives every row ic_card_bg2.
            if (type != -1) {
                if (type == 0) {
                    ll_bg_card.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_card_bg1));
                } else if (type == 1) {
                    ll_bg_card.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_card_bg2));
                } else if (type == 2) {
                    ll_bg_card.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_card_bg3));
                }
            }
            // Each label string is joined directly onto its value, so any spacing between them
            // must come from the string resource itself.
            tvCardTime.setText(context.getResources().getString(R.string.str_validity_time) + card.getExpire_time());
            tvCardCord.setText(context.getString(R.string.str_card_code) + card.getCard_sn());
            tvIntegralTitle.setText(card.getCard_name());
            tvViewingTimes.setText(card.getLeft_times());
        }

        @Override
        public void onItemClick(View view, int position) {
            Card card = getList().get(position);
            Intent intent = new Intent(getContext(), MyCardDetailActivity.class);
            // The detail screen is given only the serial and the name, under the keys card_sn and
            // card_name.
            intent.putExtra("card_sn", card.getCard_sn());
            intent.putExtra("card_name", card.getCard_name());
            getContext().startActivity(intent);
        }
    }
}
