/*
 * Fills a RecyclerView with lecture rows inflated from item_rv_lecture, and leaves list storage,
 * context and click dispatch to the base adapter. Each row's holder looks up its views once when
 * it is built. Binding only attaches a click handler to the join label, and the label's text
 * decides what that handler does. Tapping anywhere else on a row opens the lecture detail screen
 * without passing which lecture was chosen.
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
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Lecture;
import com.meltevia.android.dumbo.ui.activity.LectureDetailActivity;
import com.meltevia.android.dumbo.ui.activity.LectureSignUpActivity;

public class LectureAdapter extends BaseRecyclerViewAdapter<Lecture> {
    public LectureAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets the RecyclerView add the row itself, while passing
        // parent still applies the layout's params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_lecture, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // No empty check is made here, so the base list must not be null when the count is read.
        return getList().size();
    }

    class MyViewHolder extends BaseRecyclerViewHolder {

        ImageView iv_picture;
        TextView tv_expert;
        TextView tv_lecture_title;
        TextView tv_lecture_status;
        TextView tv_number;
        TextView tv_date;
        TextView tv_address;
        TextView tv_price;
        TextView tv_join;

        public MyViewHolder(View view) {
            super(view);
            iv_picture = view.findViewById(R.id.iv_picture);
            tv_expert = view.findViewById(R.id.tv_expert);
            tv_lecture_title = view.findViewById(R.id.tv_lecture_title);
            tv_lecture_status = view.findViewById(R.id.tv_lecture_status);
            tv_number = view.findViewById(R.id.tv_number);
            tv_date = view.findViewById(R.id.tv_date);
            tv_address = view.findViewById(R.id.tv_address);
            tv_price = view.findViewById(R.id.tv_price);
            tv_join = view.findViewById(R.id.tv_join);
        }

        @Override
        public void onBindViewHolder(int position) {
            Lecture lecture = getList().get(position);
            // The listener is replaced on every bind, so a recycled row never keeps a handler from
            // its previous position. The text on the label, not the Lecture, picks the action: the
            // live-room label only shows a toast, the sign-up label opens the sign-up screen, and
            // any other text does nothing.
            tv_join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_join.getText().equals(getContext().getString(R.string.str_enter_live_room))) {
                        ToastUtils.normal(getContext().getString(R.string.str_enter_live_room)).show();
                    } else if (tv_join.getText().equals(getContext().getString(R.string.str_sign_up_now))) {
                        getContext().startActivity(new Intent(getContext(), LectureSignUpActivity.class));
                    }
                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {
            getContext().startActivity(new Intent(getContext(), LectureDetailActivity.class));
        }
    }
}
