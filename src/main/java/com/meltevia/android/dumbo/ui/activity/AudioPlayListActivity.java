/*
 * Shows a paged list of audio stories with a mini player bar bound to the shared play service. The
 * "audio_type" intent extra chooses the source: the general audio feed or the favorites query.
 * loadData requests a page, analysisData merges it into mListStorys, feeds the adapter and saves
 * it to the database, and loadEnd clears the loading state after every request. Pull-to-refresh
 * reloads from offset 0, and reaching the last item while idle fetches the next page when the
 * server reported one. Item clicks and the play button drive AudioPlayService through
 * AudioDataService's shared music list, and between onResume and onPause the activity listens to
 * player events to mirror progress, title and play state.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.ListUtils;
import cn.zhimadi.android.common.lib.util.StringUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.umeng.analytics.MobclickAgent;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.AudioStory;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.service.AudioDataService;
import com.meltevia.android.dumbo.service.AudioPlayService;
import com.meltevia.android.dumbo.service.FavoriteService;
import com.meltevia.android.dumbo.ui.listener.MyRecyclerListener;
import com.meltevia.android.dumbo.ui.listener.OnPlayerEventListener;
import com.meltevia.android.dumbo.ui.view.SpaceItemDecoration;
import com.meltevia.android.dumbo.ui.widget.AudioPlayAdapter;
import com.meltevia.android.dumbo.util.DateWeekUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayListActivity extends BaseAppBarLayoutActivity implements MyRecyclerListener,OnPlayerEventListener {

    private AudioPlayAdapter audioAdapter;
    private TextView tv_times;
    private ImageView iv_play;
    private TextView tv_name;
    private TextView tv_duration;

    /**
     * Holds the metadata of the last page received (start, limit, have_next); its limit is the
     * page size of the next request, so this initial instance supplies the limit for the first
     * load.
     */
    private ListData<AudioStory> mListData = new ListData<>();
    /**
     * Accumulates every loaded page in order; adapter rows and click positions index into this
     * list.
     */
    private List<AudioStory> mListStorys = new ArrayList<>();
    private SwipeRefreshLayout mSwipeLayout;

    private String audio_type;
    /**
     * Read once at construction and may be null if the service is not running yet; onClick and
     * onChange fetch it again.
     */
    private AudioPlayService audioPlayService = AudioDataService.getPlayService();
    private AudioStory audioItem;
    /**
     * Request offset for paging, not a list index: reset to 0 on refresh and advanced to start +
     * limit after a page that has a next one.
     */
    int position = 0;
    private TextView tv_empty;
    /**
     * Guards scroll-triggered loads: set when the bottom is reached and cleared by loadEnd.
     * isLoadMore mirrors the last response's have_next.
     */
    private boolean isLoading = false;
    private boolean isLoadMore;

    @Override
    public void changeViewOnOffsetChanged() {
        super.changeViewOnOffsetChanged();
        if (toolbar_title != null) {
            // Ties the title's opacity to the base class's percentage value, so it fades as the
            // app bar offset changes.
            toolbar_title.setAlpha(percentage);
        }
    }

    @Override
    public void init() {
        audio_type = mIntent.getStringExtra("audio_type");
        // A missing or blank extra falls back to "audio_type_list", which loadData treats as the
        // general feed; any other unknown value goes to favorites.
        if (StringUtils.isBlank(audio_type)) {
            audio_type = "audio_type_list";
        }
        ininView();
        setToolBarTitle(R.id.toolbar_title, "");

        // The load is asynchronous, so the player bar restored below comes from the music list
        // already held by AudioDataService, not from this page.
        loadData(false);
        if (audioPlayService != null && !ListUtils.isEmpty(AudioDataService.getMusicList())) {
            audioItem = audioPlayService.getPlayingMusic();
            // With no current item, fall back to the stored playing position, but only when it is
            // inside the shared list; otherwise audioItem stays null, onChange returns early and
            // updateStartPlay does nothing.
            if (audioPlayService.getPlayingMusic() == null) {
                if (audioPlayService.getPlayingPosition() < AudioDataService.getMusicList().size()) {
                    audioItem = AudioDataService.getMusicList().get(audioPlayService.getPlayingPosition());
                }
            }
            /*此处位置为获取播放的位置， 而不是list中的角标*/
            onChange(audioItem);
            updateStartPlay(audioItem);
            // Preparing counts as active, so an item that is still buffering is already
            // highlighted as playing.
            audioAdapter.positionSetColor(audioItem,
                    (audioPlayService.isPlaying() || audioPlayService.isPreparing()) ? true : false);
        }
    }

    private void ininView() {
        tv_times = findViewById(R.id.tv_story_times);
        iv_play = findViewById(R.id.iv_story_play);
        tv_name = findViewById(R.id.tv_story_name);
        tv_duration = findViewById(R.id.tv_duration);
        tv_empty = findViewById(R.id.tv_empty);

        mSwipeLayout = findViewById(R.id.id_swipe_ly);
        mSwipeLayout.setColorSchemeResources(R.color.color_bg_f44336,
                R.color.color_text_ff4444, R.color.color_text_ff9e00);
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0));

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });
        audioAdapter = new AudioPlayAdapter(this, audio_type);
        // Added after the adapter exists, because the listener calls it for the footer and the
        // item count.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Example: with 20 items, last visible index 19 >= 20 - 1 and an idle scroll state
                // trigger a load; visibleItemCount > 0 stops an empty list from triggering.
                if (!isLoading && visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem >= totalItemCount - 1) {
                    isLoading = true;
                    if (isLoadMore) {
                        /*如果数据有下一页，可以加载更多，显示底部加载中*/
                        if (audioAdapter != null) {
                            audioAdapter.showFooter();
                        }
                        loadData(true);
                    } else {
                        ToastUtils.normal("已经没有数据了...").show();
                    }
                    // Moves the view to the adapter's last item after the bottom is reached.
                    recyclerView.scrollToPosition(audioAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        audioAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(audioAdapter);
    }


    private void loadData(final boolean ifLoadMore) {
        // A refresh restarts at offset 0; loading more reuses the offset stored by analysisData.
        if (!ifLoadMore) position = 0;
        // Blank, "audio_type_list" and "audio_type_home" read the general feed; any other type
        // queries favorites. Both branches use the same limit, the same result handling and
        // loadEnd.
        if (StringUtils.isBlank(audio_type) || audio_type.equals("audio_type_list") || audio_type.equals("audio_type_home")) {
            AudioDataService.getAudio(position, mListData.getLimit())
                    .doFinally(loadEnd)
                    .subscribe(new MySubscriber<ResponseData<ListData<AudioStory>>>(
                            new Consumer<ResponseData<ListData<AudioStory>>>() {
                                @Override
                                public void accept(@NonNull ResponseData<ListData<AudioStory>> data) throws Exception {
                                    analysisData(data, ifLoadMore);
                                }
                            }
                            , null));
        } else {
            FavoriteService.queryFavoriteAudios(position, mListData.getLimit())
                    .doFinally(loadEnd)
                    .subscribe(new MySubscriber<ResponseData<ListData<AudioStory>>>(
                            new Consumer<ResponseData<ListData<AudioStory>>>() {
                                @Override
                                public void accept(@NonNull ResponseData<ListData<AudioStory>> data) throws Exception {
                                    analysisData(data, ifLoadMore);
                                }
                            }
                            , null));
        }
    }

    /*应答或失败到来时，收起刷新和底部加载，可以再次加载*/
    private Action loadEnd = new Action() {
        @Override
        public void run() throws Exception {
            isLoading = false;
            /*隐藏底部加载布局*/
            audioAdapter.hideFooter();
            mSwipeLayout.setRefreshing(false);
        }
    };

    private void analysisData(ResponseData<ListData<AudioStory>> data, boolean ifLoadMore) {
        if (data.isSuccess()) {
            // Replacing mListData means the next request's limit and offset come from the server's
            // reply.
            mListData = data.getData();
            if (mListData.getHave_next().equals("1")) {
                isLoadMore = true;
                // Example: start 0 and limit 10 give an offset of 10 for the next page.
                position = mListData.getStart() + mListData.getLimit();
            } else {
                isLoadMore = false;
            }
            // The shared list is set only when it is empty or on the home type; otherwise a
            // playback queue set elsewhere is kept.
            if (ListUtils.isEmpty(AudioDataService.getMusicList()) || audio_type.equals("audio_type_home")) {
                AudioDataService.setMusicList(mListStorys);
            }
            // A refresh drops old rows before appending; loading more appends to them.
            if (!ifLoadMore && mListStorys.size() > 0) {
                mListStorys.clear();
            }
            if (!ListUtils.isEmpty(mListData.getList())) {
                mListStorys.addAll(mListData.getList());
            }
            // An empty result shows the blank view with its icon and does not pass the list to the
            // adapter, though notifyDataSetChanged still runs below.
            if (ListUtils.isEmpty(mListStorys)) {
                tv_empty.setVisibility(View.VISIBLE);
                tv_empty.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_blank_favorite, 0, 0);
                tv_empty.setText("暂无数据~");
            } else {
                tv_empty.setVisibility(View.INVISIBLE);
                audioAdapter.setList(mListStorys);
            }
            // Saves the whole accumulated list on each response; insertOrReplace overwrites rows
            // with the same key instead of adding copies.
            DatabaseManger.getSession().getAudioStoryDao().insertOrReplaceInTx(mListStorys);
            audioAdapter.notifyDataSetChanged();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_audio_play:
                // Opens the full player only when a shared list and a service both exist, passing
                // the same audio_type so it reads the same source.
                if (!ListUtils.isEmpty(AudioDataService.getMusicList()) && audioPlayService != null) {
                    Intent mIntents = new Intent(AudioPlayListActivity.this, AudioPlaysActivity.class);
                    mIntents.putExtra("audio_type", audio_type);
                    startActivity(mIntents);
                }
                break;
            case R.id.iv_story_play:
                // Fetches the service again; if it is still absent, seeds the shared list and the
                // "buffering" text before the play/pause action is sent through
                // AudioPlayService.startCommand.
                audioPlayService = AudioDataService.getPlayService();
                if (audioPlayService == null) {
                    AudioDataService.setMusicList(mListStorys);
                    AudioDataService.setProgress("缓冲中");
                }
                AudioPlayService.startCommand(this, "com.meltevia.android.dumbo.ACTION_MEDIA_PLAY_PAUSE");
                if (audioPlayService != null) {
                    // The highlight uses isPausing, read right after the command is sent.
                    audioAdapter.positionSetColor(audioPlayService.getPlayingMusic(), audioPlayService.isPausing());
                }
                break;
        }
    }

    @Override
    public void OnItemClickListener(View view, int position) {
        // Ignores positions past the loaded stories, such as an index equal to the list size.
        if (position >= mListStorys.size()) {
            return;
        }

        // Clicking the story that is already current toggles play/pause; any other story replaces
        // the shared list with this one and plays it by index.
        if (audioPlayService != null && audioPlayService.getPlayingMusic() != null
                && audioPlayService.getPlayingMusic().getAudio_id().equals(mListStorys.get(position).getAudio_id())) {
            audioPlayService.playPause();
        } else {
            AudioDataService.setMusicList(mListStorys);
            AudioDataService.setProgress("缓冲中");
            if (audioPlayService != null) {
                audioPlayService.play(AudioDataService.getMusicList().get(position));
                //记录播放的位置
                audioPlayService.setPlayingPosition(position);
            }
        }
        // The bar and highlight follow the clicked story, but are updated only when a service
        // exists.
        audioItem = mListStorys.get(position);
        if (audioPlayService != null) {
            audioAdapter.positionSetColor(audioItem, audioPlayService.isPlaying() || audioPlayService.isPreparing() ? true : false);
            updateStartPlay(audioItem);
        }
    }

    private void updateStartPlay(AudioStory audioStory) {
        // Does nothing when the shared list is empty or the story is null. The icon mapping
        // (ic_story_play while playing or preparing, ic_story_pause otherwise) matches onResume
        // and onChange.
        if (!ListUtils.isEmpty(AudioDataService.getMusicList()) && audioStory != null) {
            tv_name.setText(audioStory.getTitle());
            tv_times.setText(String.format(getResources().getString(R.string.str_story_times), audioStory.getPeriod()));
            if (audioPlayService.isPlaying() || audioPlayService.isPreparing()) {
                iv_play.setImageResource(R.mipmap.ic_story_play);
            } else {
                iv_play.setImageResource(R.mipmap.ic_story_pause);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session calls, paired with MobclickAgent.onPause.
        MobclickAgent.onResume(this);
        if (audioPlayService != null) {
            // Registering here and clearing in onPause means player events reach this screen only
            // while it is in front.
            audioPlayService.setOnPlayEventListener(this);
            if (audioAdapter != null && !ListUtils.isEmpty(AudioDataService.getMusicList())) {
                // An out-of-range playing position returns early and leaves the bar as it was.
                if (audioPlayService.getPlayingPosition() >= AudioDataService.getMusicList().size()) {
                    return;
                }
                AudioStory audioStory = AudioDataService.getMusicList().get(audioPlayService.getPlayingPosition());
                tv_duration.setText(AudioDataService.getProgress());
                tv_times.setText(String.format(getResources().getString(R.string.str_story_times), audioStory.getPeriod()));
                tv_name.setText(audioStory.getTitle());
                audioAdapter.positionSetColor(audioPlayService.getPlayingMusic(), (audioPlayService.isPlaying() || audioPlayService.isPreparing()) ? true : false);
                if (audioPlayService.isPlaying() || audioPlayService.isPreparing()) {
                    iv_play.setImageResource(R.mipmap.ic_story_play);
                } else {
                    iv_play.setImageResource(R.mipmap.ic_story_pause);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (audioPlayService != null) {
            audioPlayService.setOnPlayEventListener(null);
        }
    }

    @Override
    public void onPublish(int duration) {
        // Stores the formatted progress in AudioDataService, so onResume and onChange can show the
        // latest text later.
        AudioDataService.setProgress(DateWeekUtils.duration2Str(duration));
        tv_duration.setText(DateWeekUtils.duration2Str(duration));
        // When the formatted time is "00:00", the title, period and highlight are read again for
        // the stored playing position, bounds-checked like onResume.
        if ("00:00".equals(DateWeekUtils.duration2Str(duration))) {
            if (audioPlayService.getPlayingPosition() >= AudioDataService.getMusicList().size()) {
                return;
            }
            AudioStory audioStory = AudioDataService.getMusicList().get(audioPlayService.getPlayingPosition());
            audioAdapter.positionSetColor(audioPlayService.getPlayingMusic(), true);
            tv_times.setText(String.format(getResources().getString(R.string.str_story_times), audioStory.getPeriod()));
            tv_name.setText(audioStory.getTitle());
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Shows the buffering text only while isIfProgress is false; otherwise the progress text
        // from onPublish stays.
        if (!audioPlayService.isIfProgress()) {
            tv_duration.setText("缓冲中");
        }
    }

    @Override
    public void onChange(AudioStory music) {
        if (music == null) {
            return;
        }
        // Fetches the service again, since the field may have been null when this activity was
        // created.
        audioPlayService = AudioDataService.getPlayService();
        tv_name.setText(music.getTitle());
        tv_times.setText(String.format(getResources().getString(R.string.str_story_times), music.getPeriod()));
        tv_duration.setText(AudioDataService.getProgress());
        // Same icon mapping as updateStartPlay: the play image while playing or preparing, the
        // pause image otherwise.
        if (audioPlayService.isPlaying() || audioPlayService.isPreparing()) {
            iv_play.setImageResource(R.mipmap.ic_story_play);
        } else {
            iv_play.setImageResource(R.mipmap.ic_story_pause);
        }
    }

    @Override
    public void onPlayerPause() {
        // Pause and resume events set the same icons that the state checks elsewhere use.
        iv_play.setImageResource(R.mipmap.ic_story_pause);
    }

    @Override
    public void onPlayerResume() {
        iv_play.setImageResource(R.mipmap.ic_story_play);
    }

    @Override
    public int getToolBarlayoutResID() {
        return R.id.show_toolbar;
    }

    @Override
    public int getViewGroupToolBarResID() {
        return R.id.rl_toolbar;
    }

    @Override
    public int getlayoutResID() {
        return R.layout.activity_audio;
    }
}
