/*
 * Shows favorite audio stories, each row with its period, title, duration and a rounded thumbnail.
 * When flag is true each row also shows a cancel button that asks FavoriteService to remove the
 * favorite and, on success, drops the story from the list. Clicking a row hands a copy of the
 * whole list to AudioDataService as the play list, starts playback at that row through the play
 * service and opens AudioPlayListActivity.
 */
package com.meltevia.android.dumbo.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewHolder;
import cn.zhimadi.android.common.lib.ui.widget.RoundedCornersTransformation;
import cn.zhimadi.android.common.lib.util.DisplayUtils;
import cn.zhimadi.android.common.lib.util.GlideUtils;
import cn.zhimadi.android.common.lib.util.StringUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.AudioStory;
import com.meltevia.android.dumbo.service.AudioDataService;
import com.meltevia.android.dumbo.service.AudioPlayService;
import com.meltevia.android.dumbo.service.FavoriteService;
import com.meltevia.android.dumbo.ui.activity.AudioPlayListActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 收藏的故事
 */
public class FavoriteAudioAdapter extends BaseRecyclerViewAdapter<AudioStory> {
    /**
     * Read on every bind, so changing it shows or hides the cancel buttons after the next
     * notifyDataSetChanged.
     */
    public boolean flag;

    public FavoriteAudioAdapter(Context context, boolean flag) {
        super(context);
        this.flag = flag;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_audio, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return getList().size();
    }

    class MyViewHolder extends BaseRecyclerViewHolder {
        ImageView iv_story_img;
        TextView tv_story_times;
        TextView tv_story_name;
        TextView tv_story_duration;
        //取消收藏
        TextView tv_cancel_favorite;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_story_img = itemView.findViewById(R.id.iv_story_img);
            tv_story_times = itemView.findViewById(R.id.tv_story_times);
            tv_story_name = itemView.findViewById(R.id.tv_story_name);
            tv_story_duration = itemView.findViewById(R.id.tv_story_duration);
            tv_cancel_favorite = itemView.findViewById(R.id.tv_cancel_favorite);
        }

        @Override
        public void onBindViewHolder(int position) {
            final AudioStory entity = getList().get(position);
            tv_story_times.setText(String.format(getContext().getString(R.string.str_story_times), entity.getPeriod()));
            tv_story_name.setText(entity.getTitle());
            tv_story_duration.setText(String.format(getContext().getString(R.string.str_play_duration), entity.getDuration()));
            // Without a thumbnail, the image view is cleared so a recycled row does not keep the
            // previous story's picture.
            if (StringUtils.isNotBlank(entity.getThumb_url())) {
                // Rounds all corners by 8 dp, converted to pixels.
                GlideUtils.getInstance().loadTransformImage(entity.getThumb_url(), iv_story_img,
                        new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
            } else {
                Glide.clear(iv_story_img);
            }
            tv_cancel_favorite.setVisibility(flag ? View.VISIBLE : View.GONE);
            // Set on each bind with the row's current entity, so a recycled row cancels the story
            // it now shows.
            tv_cancel_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The audio id must be a decimal integer string for parseInt.
                    FavoriteService.cancelFavorite(5, Integer.parseInt(entity.getAudio_id())).subscribe(new MySubscriber<ResponseData>(new Consumer<ResponseData>() {
                        @Override
                        public void accept(@NonNull ResponseData responseData) throws Exception {
                            if (responseData.isSuccess()) {
                                ToastUtils.normal("取消收藏成功！").show();
                                // Removed by object rather than position, because the row may have
                                // moved by the time the response arrives.
                                getList().remove(entity);
                                notifyDataSetChanged();
                            }
                        }
                    }, null));
                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {
            // A negative position, as for a row no longer in the adapter, is ignored.
            if (position < 0) {
                return;
            }
            // 以收藏列表为播放列表，播放点中的故事
            AudioDataService.setMusicList(new ArrayList<>(getList()));
            AudioDataService.setProgress("缓冲中");
            AudioPlayService audioPlayService = AudioDataService.getPlayService();
            audioPlayService.play(position);
            Intent intent = new Intent(getContext(), AudioPlayListActivity.class);
            // Tells the play list screen that the list came from favorites.
            intent.putExtra("audio_type", "audio_type_favorite");
            getContext().startActivity(intent);
        }
    }
}
