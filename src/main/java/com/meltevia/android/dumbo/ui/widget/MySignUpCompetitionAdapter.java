/*
 * Shows the user's competition sign-ups as recycler-view rows, each using the sign-up row layout.
 * getDataCount returns the list size directly, so the list must be non-null whenever the count is
 * asked for. Binding hides the label view on every row, and tapping any row opens the competition
 * detail screen.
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

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.SignUp;
import com.meltevia.android.dumbo.ui.activity.CompetitionDetailActivity;

public class MySignUpCompetitionAdapter extends BaseRecyclerViewAdapter<SignUp> {

    public MySignUpCompetitionAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_my_sign_up_competition, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // There is no empty or null check here, so a null list throws instead of giving 0 rows.
        return getList().size();
    }

    class MyViewHolder extends BaseRecyclerViewHolder {
        LinearLayout ll_direct_seeding;
        TextView tv_direct_seeding_title;
        TextView tv_direct_seeding_label;
        TextView tv_registration_fee;
        TextView tv_competition_way;
        TextView tv_competition_time;

        /**
         * Each row view is looked up once and reused every time the holder is rebound.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ll_direct_seeding=itemView.findViewById(R.id.ll_direct_seeding);
            tv_direct_seeding_title=itemView.findViewById(R.id.tv_direct_seeding_title);
            tv_direct_seeding_label=itemView.findViewById(R.id.tv_direct_seeding_label);
            tv_registration_fee=itemView.findViewById(R.id.tv_registration_fee);
            tv_competition_way=itemView.findViewById(R.id.tv_competition_way);
            tv_competition_time=itemView.findViewById(R.id.tv_competition_time);
        }

        @Override
        public void onBindViewHolder(int position) {
            SignUp entity=getList().get(position);
            // The label is hidden on every bind, so no row ever shows it, whatever its sign-up
            // holds.
            tv_direct_seeding_label.setVisibility(View.GONE);
        }

        @Override
        public void onItemClick(View view, int position) {
            // The intent carries no extras, so the detail screen gets nothing that identifies
            // which sign-up was tapped.
            getContext(). startActivity(new Intent(getContext(), CompetitionDetailActivity.class));
        }
    }
}
