/*
 * Shows the user's MyVote entries as cards, each holding a nested list of six player rows and a
 * status label. When a card is bound, the holder fills the player list inside ll_palys_list and
 * then styles the label by position. Player rows are inflated only the first time a card view is
 * used and are reused after that. A tap on a card opens the goods detail screen. The adapter keeps
 * its own Context to inflate the player rows and to read colours and drawables.
 */
package com.meltevia.android.dumbo.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewHolder;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.MyVote;
import com.meltevia.android.dumbo.ui.activity.GoodsDetailActivity;

public class MyVoteAdapter extends BaseRecyclerViewAdapter<MyVote> {
    /**
     * Kept alongside the base class's context so binds can inflate player rows and load resources;
     * set once in the constructor.
     */
    Context context;
    public MyVoteAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_my_vote, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return getList().size();
    }

    class MyViewHolder extends BaseRecyclerViewHolder {

        TextView tv_vote_title;
        TextView tv_sing_up_label;
        TextView tv_vote_where;
        ImageView iv_vote_heard;
        ViewGroup ll_palys_list;
        RelativeLayout rl_vote_detail;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_vote_title=itemView.findViewById(R.id.tv_vote_title);
            tv_sing_up_label=itemView.findViewById(R.id.tv_sing_up_label);
            tv_vote_where=itemView.findViewById(R.id.tv_vote_where);
            iv_vote_heard=itemView.findViewById(R.id.iv_vote_heard);
            ll_palys_list=itemView.findViewById(R.id.ll_palys_list);
            rl_vote_detail=itemView.findViewById(R.id.rl_vote_detail);


        }

        @Override
        public void onBindViewHolder(int position) {
            MyVote entity=getList().get(0);
            // fill six player rows, reusing rows already added to the list
            for(int i=0;i<6;i++){
                // getChildAt returns null for an index past the current child count. On a fresh
                // card all six rows are therefore inflated and added, while a recycled card reuses
                // its existing six rows instead of piling on more.
                View rootView = ll_palys_list.getChildAt(i);
                if (rootView == null) {
                    // Inflated with attachToRoot false so the parent's layout params apply, then
                    // added explicitly on the next line.
                    rootView = LayoutInflater.from(context).inflate(R.layout.layout_my_vote_players, ll_palys_list, false);
                    ll_palys_list.addView(rootView);
                }
                TextView tv_play_name = rootView.findViewById(R.id.tv_play_name);
                TextView tv_play_num = rootView.findViewById(R.id.tv_play_num);
                TextView tv_cumulative_votes = rootView.findViewById(R.id.tv_cumulative_votes);
                TextView tv_ranking = rootView.findViewById(R.id.tv_ranking);
                tv_play_name.setText(i+"Nora"+position);
                // This is string concatenation, not addition: with i 2 and position 3 the ranking
                // reads 23.
                tv_ranking.setText(""+i+position);
                tv_play_num.setText("1"+i+position);
                tv_cumulative_votes.setText("110"+i+position);

            }
            rl_vote_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Only the card at position 1 gets the ended label (已结束) with its own text colour and
            // border. Every other card gets the in-progress label (进行中) and the other colour and
            // border, and both branches set all three properties so a recycled card never keeps
            // the previous style.
            if(position==1){
                tv_sing_up_label.setText("已结束");
                tv_sing_up_label.setTextColor(context.getResources().getColor(R.color.color_text_4e4e4e));
                tv_sing_up_label.setBackground(context.getResources().getDrawable(R.drawable.shape_black_corner_border));
            }else{
                tv_sing_up_label.setText("进行中");
                tv_sing_up_label.setTextColor(context.getResources().getColor(R.color.color_text_66aff7));
                tv_sing_up_label.setBackground(context.getResources().getDrawable(R.drawable.shape_blue_corner_border));
            }

        }

        @Override
        public void onItemClick(View view, int position) {
            MyVote entity=getList().get(position);
            getContext().startActivity(new Intent(getContext(), GoodsDetailActivity.class));

        }
    }
}
