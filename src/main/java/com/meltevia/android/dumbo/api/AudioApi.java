/*
 * Retrofit service for audio stories: a paged index, a single story fetched by id, and the user's
 * saved audios from the collect list. Each call is emitted as a Flowable of ResponseData.
 */
package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.entity.AudioStory;
import com.meltevia.android.dumbo.entity.ListData;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 音频
 */
public interface AudioApi {
    @GET("/audio/index")
    Flowable<ResponseData<ListData<AudioStory>>> getAudio(@Query("start") int start, @Query("limit") int limit);

    @GET("/audio/read")
    Flowable<ResponseData<AudioStory>> getAudioDetail(@Query("audio_id") String audioId);

    @GET("/collect/collectlist")
    Flowable<ResponseData<ListData<AudioStory>>> queryFavoriteAudios(@Query("type") int type,@Query("need_nav") int needNav, @Query("start") int start, @Query("limit") int limit);

}
