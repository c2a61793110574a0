/*
 * Plays audio in an Android Service built around one MediaPlayer, using AudioStory entries from
 * the list held by AudioDataService. A track moves from idle to preparing in play(AudioStory),
 * then to playing when the async prepare callback calls start, and afterwards toggles between
 * playing and pause. Completion moves to the next track, wrapping around at the end of the list.
 * While a track plays, a Handler runnable publishes the position to the OnPlayerEventListener
 * every 500 ms, Notifier shows play or pause, and audio focus is requested on start and abandoned
 * on pause or destroy. Clients reach the service by binding to get the instance or by sending
 * media action intents.
 */
package com.meltevia.android.dumbo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.zhimadi.android.common.lib.util.Log;

import com.meltevia.android.dumbo.entity.AudioStory;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.ui.listener.OnPlayerEventListener;
import com.meltevia.android.dumbo.util.Notifier;

import java.util.List;

public class AudioPlayService extends Service implements MediaPlayer.OnCompletionListener,
        AudioManager.OnAudioFocusChangeListener {

    public static final String TAG = "MusicPlayerService";


    /**
     * 播放状态：空闲
     */
    private static final int STATE_IDLE = 0;
    /**
     * 播放状态：准备中
     */
    private static final int STATE_PREPARING = 1;
    /**
     * 播放状态：正在播放
     */
    private static final int STATE_PLAYING = 2;
    /**
     * 播放状态：暂停
     */
    private static final int STATE_PAUSE = 3;

    private static final int POSITION_NOT_FOUND = -1;

    public static final String ACTION_START_PLAY = "start";

    public static final int PLAY_MODE_ORDER = 0;
    public static final int PLAY_MODE_RANDOM = 1;
    public static final int PLAY_MODE_SINGLE = 2;

    private int mPosition = POSITION_NOT_FOUND;

    private int mCurrentMode = PLAY_MODE_ORDER;


    private AudioManager mAudioManager;

    private OnPlayerEventListener mListener;

    /**
     * Read at construction and re-read before each play, next, prev and start command, because
     * setMusicList may swap the list.
     */
    private List<AudioStory> mMusicList = AudioDataService.getMusicList();

    private AudioStory mPlayingMusic;

    /**
     * Index of the current track in mMusicList; it starts at 0, so the first playPause from idle
     * plays the first entry.
     */
    private int mPlayingPosition = 0;

    /**
     * Only play(AudioStory), its failure path, start and pause change this field; isPlaying,
     * isPausing and isPreparing all read it.
     */
    private int playState = STATE_IDLE;

    /**
     * Created while the service is constructed on the main thread, so the publish runnable runs on
     * the main looper.
     */
    private Handler mHandler = new Handler();


    private MediaPlayer mPlayer = new MediaPlayer();
    private ListData<AudioStory> mListData = new ListData<>();
    private boolean ifProgress = false;

    /**
     * Returns the service object itself, so a bound client in the same process calls its methods
     * directly.
     */
    public class PlayBinder extends Binder {
        public AudioPlayService getService() {
            return AudioPlayService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mPlayer.setOnCompletionListener(this);
        Notifier.init(this);
    }


    public static void startCommand(Context context, String action) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    public int getPlayingPosition() {
        return mPlayingPosition;
    }

    public void setPlayingPosition(int position) {
        mPlayingPosition = position;
    }

    public AudioStory getPlayingMusic() {
        return mPlayingMusic;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Actions other than the three media ones have no effect beyond refreshing the list.
        mMusicList = AudioDataService.getMusicList();
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "com.meltevia.android.dumbo.ACTION_MEDIA_PLAY_PAUSE":
                    playPause();
                    break;
                case "com.meltevia.android.dumbo.ACTION_MEDIA_NEXT":
                    play(mPlayingPosition + 1);
                    break;
                case "com.meltevia.android.dumbo.ACTION_MEDIA_PREVIOUS":
                    prev();
                    break;
            }
        }
        // START_NOT_STICKY lets the system leave the service stopped after killing it, instead of
        // recreating it with a null intent.
        return START_NOT_STICKY;
    }

    public void play(int position) {
        mMusicList = AudioDataService.getMusicList();
        if (mMusicList.isEmpty()) {
            Log.e("mMusicList", "mMusicList  null");
            return;
        }

        // Out-of-range positions wrap around. With 3 entries, -1 becomes 2 and 3 becomes 0, so
        // prev from the first track and next from the last both loop.
        if (position < 0) {
            position = mMusicList.size() - 1;
        } else if (position >= mMusicList.size()) {
            position = 0;
        }
        mPlayingPosition = position;
        AudioStory music = mMusicList.get(mPlayingPosition);
        play(music);
    }

    public void play(AudioStory music) {
        mPlayingMusic = music;
        try {
            mPlayer.reset();
            mPlayer.setDataSource(music.getFile_url());
            // Preparation is asynchronous and playback begins in mPreparedListener, so the
            // listener and the notification learn of the new track before any audio is heard.
            mPlayer.prepareAsync();
            playState = STATE_PREPARING;
            mPlayer.setOnPreparedListener(mPreparedListener);
            mPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);

            if (mListener != null) {
                mListener.onChange(music);
            }
            Notifier.showPlay(music);
        } catch (Exception e) {
            e.printStackTrace();
            playState = STATE_IDLE;
        }
    }


    /**
     * 播放暂停
     */
    public void playPause() {
        Log.w("isPreparing", "" + isPreparing() + isPlaying() + isPausing());
        // A tap while preparing is dropped, because the pending prepare callback will start
        // playback anyway.
        if (isPreparing()) {
            // still preparing, ignore
        } else if (isPlaying()) {
            pause();
        } else if (isPausing()) {
            resume();
        } else {
            // In the idle state, for example after a failed load, this replays the track at the
            // current index.
            play(getPlayingPosition());
        }
    }

    public boolean isIfProgress() {
        return ifProgress;
    }

    private boolean start() {
        mPlayer.start();
        // Set even when playback does not actually start, and never cleared, so isIfProgress
        // reports whether start has been called at least once.
        ifProgress = true;
        if (mPlayer.isPlaying()) {
            playState = STATE_PLAYING;
            // Removing before posting keeps a single 500 ms publish loop when start runs again
            // after a resume.
            mHandler.removeCallbacks(mPublishRunnable);
            mHandler.post(mPublishRunnable);
            Notifier.showPlay(mPlayingMusic);
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        return mPlayer.isPlaying();
    }

    private void pause() {
        if (!isPlaying()) {
            return;
        }

        mPlayer.pause();
        playState = STATE_PAUSE;
        mHandler.removeCallbacks(mPublishRunnable);
        Notifier.showPause(mPlayingMusic);
        mAudioManager.abandonAudioFocus(this);
        if (mListener != null) {
            mListener.onPlayerPause();
        }
    }

    private void resume() {
        if (!isPausing()) {
            return;
        }

        // The listener hears onPlayerResume only if the player really entered the playing state.
        if (start()) {
            if (mListener != null) {
                mListener.onPlayerResume();
            }
        }
    }

    public void next() {
        mMusicList = AudioDataService.getMusicList();
        if (mMusicList.isEmpty()) {
            return;
        }
        play(mPlayingPosition + 1);
    }

    public void prev() {
        mMusicList = AudioDataService.getMusicList();
        if (mMusicList.isEmpty()) {
            return;
        }
        play(mPlayingPosition - 1);
    }

    public void seekTo(int msec) {
        // Seeking is allowed only while playing or paused, when the player is prepared. The
        // requested position is published at once rather than on the next 500 ms tick.
        if (isPlaying() || isPausing()) {
            mPlayer.seekTo(msec);
            if (mListener != null) {
                mListener.onPublish(msec);
            }
        }
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public boolean isPausing() {
        return playState == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return playState == STATE_PREPARING;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        next();
    }


    private Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying() && mListener != null) {
                mListener.onPublish(mPlayer.getCurrentPosition());
            }
            // Reposts itself every 500 ms until removed, even when nothing is published, so pause
            // and onDestroy remove it.
            mHandler.postDelayed(this, 500);
        }
    };

    private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            start();
        }
    };

    private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {

            if (mListener != null) {
                mListener.onBufferingUpdate(percent);
            }
        }
    };


    public OnPlayerEventListener getOnPlayEventListener() {
        return mListener;
    }

    public void setOnPlayEventListener(OnPlayerEventListener listener) {
        mListener = listener;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Every loss of focus, including transient and duckable ones, pauses playback; regaining
        // focus does not resume it.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                pause();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The publish loop stops before release, so it cannot query a released player. Clearing
        // the reference in AudioDataService makes getPlayService return null afterwards.
        mHandler.removeCallbacks(mPublishRunnable);
        mPlayer.release();
        mAudioManager.abandonAudioFocus(this);
        AudioDataService.setPlayService(null);
        super.onDestroy();
    }


}
