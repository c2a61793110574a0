/*
 * RecyclerView adapter for a story list that highlights the story now playing. positionSetColor
 * records which story it is and whether it is playing, then rebinds every row; each bind compares
 * its story with that record to pick the text colour, marker background and play icon. Row taps go
 * to the listener set with setOnItemClickListener, if there is one.
 */
package com.meltevia.android.dumbo.ui.widget;

import android.content.Context;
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
import cn.zhimadi.android.common.lib.util.StringUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.AudioStory;
import com.meltevia.android.dumbo.ui.listener.MyRecyclerListener;

/**
 * 故事播放列表，正在播放的故事高亮
 */
public class AudioPlayAdapter extends BaseRecyclerViewAdapter<AudioStory> {
    private MyRecyclerListener listener;
    /**
     * The story last passed to positionSetColor; it is null until then, so no row matches.
     */
    private AudioStory playingStory;
    private boolean isPlaying;

    public AudioPlayAdapter(Context context, String audio_type) {
        super(context);
    }

    public void setOnItemClickListener(MyRecyclerListener listener) {
        this.listener = listener;
    }

    /**
     * 记下正在播放（或暂停）的故事，刷新列表的高亮
     */
    public void positionSetColor(AudioStory audioStory, boolean isPlaying) {
        this.playingStory = audioStory;
        this.isPlaying = isPlaying;
        // The whole list is rebound because both the newly and the previously highlighted rows may
        // change.
        notifyDataSetChanged();
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_play, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return getList().size();
    }

    class MyViewHolder extends BaseRecyclerViewHolder {
        View view_story;
        ImageView iv_story_img;
        TextView tv_story_times;
        TextView tv_story_name;
        TextView tv_story_time;
        TextView tv_story_duration;
        ImageView iv_story_play;

        public MyViewHolder(View itemView) {
            super(itemView);
            view_story = itemView.findViewById(R.id.view_story);
            iv_story_img = itemView.findViewById(R.id.iv_story_img);
            tv_story_times = itemView.findViewById(R.id.tv_story_times);
            tv_story_name = itemView.findViewById(R.id.tv_story_name);
            tv_story_time = itemView.findViewById(R.id.tv_story_time);
            tv_story_duration = itemView.findViewById(R.id.tv_story_duration);
            iv_story_play = itemView.findViewById(R.id.iv_story_play);
        }

        @Override
        public void onBindViewHolder(int position) {
            AudioStory audioStory = getList().get(position);
            // The episode number and duration are inserted into string resource formats.
            tv_story_times.setText(String.format(getContext().getString(R.string.str_story_times), audioStory.getPeriod()));
            tv_story_name.setText(audioStory.getTitle());
            tv_story_time.setText(audioStory.getCreate_time());
            tv_story_duration.setText(String.format(getContext().getString(R.string.str_play_duration), audioStory.getDuration()));
            // The thumbnail is loaded only when its URL is not blank, with 8dp rounded corners.
            if (StringUtils.isNotBlank(audioStory.getThumb_url())) {
                GlideUtils.getInstance().loadTransformImage(audioStory.getThumb_url(), iv_story_img,
                        new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
            }

            // A row is highlighted only when playback is active and its story equals the recorded
            // one, so a paused story looks like any other.
            boolean playing = isPlaying && audioStory.equals(playingStory);
            int color = getContext().getResources().getColor(playing ? R.color.color_text_66aff7 : R.color.color_text_4e4e4e);
            tv_story_times.setTextColor(color);
            tv_story_name.setTextColor(color);
            // The marker view takes the same colour as the text, so it follows the highlight.
            view_story.setBackgroundColor(color);
            iv_story_play.setImageResource(playing ? R.mipmap.ic_story_play : R.mipmap.ic_story_pause);
        }

        @Override
        public void onItemClick(View view, int position) {
            if (listener != null) {
                // Without a listener, taps on rows do nothing.
                listener.OnItemClickListener(view, position);
            }
        }
    }
}
