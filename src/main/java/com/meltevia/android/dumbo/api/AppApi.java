/*
 * Retrofit service for the update check. It sends the package name, integer version code and
 * channel as query parameters to /version/check and emits an UpdateEntity wrapped in ResponseData.
 */
package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.entity.UpdateEntity;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppApi {

    @GET("/version/check")
    Flowable<ResponseData<UpdateEntity>> checkUpdate(@Query("package") String packageName, @Query("version") int versionCode,@Query("channel") String channel);
}
