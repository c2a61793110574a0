/*
 * Holds process-wide playback state in one lazily created instance that is reached only through
 * static accessors: the current AudioStory list, the running AudioPlayService and a progress
 * label. Also offers two Retrofit requests, for pages of audio and for one audio's details, which
 * run on the io scheduler and deliver on the main thread.
 */
package com.meltevia.android.dumbo.service;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.api.AudioApi;
import com.meltevia.android.dumbo.entity.AudioStory;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AudioDataService {

    /**
     * The default label is the Chinese word for buffering; setProgress replaces it.
     */
    public String progress = "缓冲中";
    private AudioPlayService mAudioPlayService;
    private List<AudioStory> mMusicList = new ArrayList<>();

    public static Flowable<ResponseData<ListData<AudioStory>>> getAudio(int page, int pageSize) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(AudioApi.class)
                .getAudio(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<ResponseData<AudioStory>> getAudioDetail(String id) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(AudioApi.class)
                .getAudioDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    private static AudioDataService getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, so the single instance
     * is created lazily under thread-safe class initialization.
     */
    private static class SingletonHolder {
        private static AudioDataService sInstance = new AudioDataService();
    }

    /**
     * Stores the caller's list reference. AudioPlayService re-reads it before each play, next and
     * prev, so a replaced list takes effect at the next track change.
     */
    public static void setMusicList(List<AudioStory> mMusicList) {
        getInstance().mMusicList = mMusicList;
    }

    public static List<AudioStory> getMusicList() {
        return getInstance().mMusicList;
    }

    public static AudioPlayService getPlayService() {
        return getInstance().mAudioPlayService;
    }

    /**
     * AudioPlayService.onDestroy sets this back to null, so getPlayService returns null once that
     * service is gone.
     */
    public static void setPlayService(AudioPlayService mAudioPlayService) {
        getInstance().mAudioPlayService = mAudioPlayService;
    }


    public static String getProgress() {
        return getInstance().progress;
    }

    public static void setProgress(String progress) {
        getInstance().progress = progress;
    }
}
