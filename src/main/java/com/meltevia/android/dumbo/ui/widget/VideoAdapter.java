/*
 * Shows a list of Video rows in a RecyclerView through the shared base adapter.
 * onCreateNormalViewHolder inflates one row layout for each holder, and the holder looks up its
 * child views once in its constructor so later binds can reuse them. A tap on the comment-count
 * text and a tap on the row itself both open CompetitionDetailActivity, with no extras in the
 * intent.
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

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Video;
import com.meltevia.android.dumbo.ui.activity.CompetitionDetailActivity;

public class VideoAdapter extends BaseRecyclerViewAdapter<Video> {
    public VideoAdapter(Context c) {
        super(c);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving the RecyclerView to attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_video, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // The count is read from the base list each time it is asked, so it follows whatever list
        // the base adapter holds at that moment.
        return getList().size();
    }

    class MyViewHolder extends BaseRecyclerViewHolder {

        ImageView iv_avatar;

        TextView  tv_title;

        TextView  tv_sub_title;

        ImageView iv_video_picture;

        TextView  tv_video_length;

        TextView  tv_person;

        TextView  tv_comment_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The casts rely on item_rv_video declaring these ids with matching view types; an
            // absent id leaves its field null.
            iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
            iv_video_picture = (ImageView) itemView.findViewById(R.id.iv_video_picture);
            tv_video_length = (TextView) itemView.findViewById(R.id.tv_video_length);
            tv_person = (TextView) itemView.findViewById(R.id.tv_person);
            tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
        }

        @Override
        public void onBindViewHolder(int position) {
            final Video entity = getList().get(position);
            // Each bind sets a new listener, replacing the one from the holder's previous
            // position; it ignores position, so recycled holders behave the same.
            tv_comment_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getContext().startActivity(new Intent(getContext(), CompetitionDetailActivity.class));
                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {
            // Position is unused, so every row opens the same screen as the comment-count tap.
            getContext().startActivity(new Intent(getContext(), CompetitionDetailActivity.class));
        }
    }
}
