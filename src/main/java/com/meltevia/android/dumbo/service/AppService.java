/*
 * Checks for a newer app version in two steps. checkUpdate(Activity) allows at most one attempt
 * per hour, using a timestamp kept in SPUtils, and fetches an UpdateEntity through the
 * Retrofit-backed checkUpdate(String, int, String). On a successful response it passes that entity
 * to check, which hands it to UpdateManager to show the prompt and handle the download. Network
 * work runs on the RxJava io scheduler and results arrive on the Android main thread, so the
 * chained call to check runs on the UI thread.
 */
package com.meltevia.android.dumbo.service;

import android.app.Activity;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.AppUtils;
import cn.zhimadi.android.common.lib.util.SPUtils;

import com.meltevia.android.dumbo.api.AppApi;
import com.meltevia.android.dumbo.entity.UpdateEntity;
import com.meltevia.android.dumbo.util.HttpUtils;

import ezy.boost.update.IUpdateParser;
import ezy.boost.update.UpdateInfo;
import ezy.boost.update.UpdateManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AppService {


    /**
     * Forwards the arguments unchanged to AppApi, runs the request on the io scheduler and
     * delivers the result on the main thread.
     */
    public static Flowable<ResponseData<UpdateEntity>> checkUpdate(String bundle, int version_code, String channel) {
        return HttpUtils.retrofit("https://api.kidstory.example/").create(AppApi.class)
                .checkUpdate(bundle, version_code, channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 检查版本更新
     *
     * @param activity 上下文
     * @param isManual true：手动检查，false：自动检查
     */
    public static void check(final Activity activity, final boolean isManual, final UpdateEntity updateEntity) {
        // The parser ignores the source text that UpdateManager gives it and builds UpdateInfo
        // from the updateEntity captured by the enclosing call. Each integer flag becomes a
        // boolean by comparing it with 1, so any other value, such as 0 or 2, reads as false.
        UpdateManager.create(activity)
                .setUrl("https://api.kidstory.example//version/check")
                .setManual(isManual)
                .setPostData("package=com.meltevia.android.dumbo&channel=&version=" + AppUtils.getVersionCode())
                .setNotifyId(998)
                .setParser(new IUpdateParser() {
                    @Override
                    public UpdateInfo parse(String source) throws Exception {
                        UpdateInfo info = new UpdateInfo();
                        info.hasUpdate = updateEntity.getHasUpdate() == 1;
                        info.updateContent = updateEntity.getUpdateContent();
                        info.versionCode = updateEntity.getVersionCode();
                        info.versionName = updateEntity.getVersionName();
                        info.url = updateEntity.getUrl();
                        info.md5 = updateEntity.getMd5();
                        info.size = updateEntity.getSize();
                        info.isForce = updateEntity.getIsForce() == 1;
                        info.isIgnorable = updateEntity.getIsIgnorable() == 1;
                        info.isSilent = updateEntity.getIsSilent() == 1;
                        return info;

                    }
                })
                .check();
    }


    public static void checkUpdate(final Activity mActivity) {
        // A missing key yields 0, so interval equals the current epoch millis and the first run
        // always checks.
        long lastCheckTime = SPUtils.getLong("last_check_time", 0);
        long interval = System.currentTimeMillis() - lastCheckTime;

        // check at most once per hour
        if (interval > 3600000L) {
            // Integer.parseInt throws NumberFormatException if the version code string is not a
            // plain integer.
            checkUpdate(AppUtils.getAppPackageName(mActivity), Integer.parseInt(AppUtils.getVersionCode()), "")
                    .subscribe(new MySubscriber<>(new Consumer<ResponseData<UpdateEntity>>() {
                        @Override
                        public void accept(@NonNull ResponseData<UpdateEntity> updateResponseData) throws Exception {
                            if (updateResponseData.isSuccess()) {
                                check(mActivity, false, updateResponseData.getData());
                            }
                            // The time is stored inside the consumer, once a response is
                            // delivered, whether or not isSuccess was true. So an answered but
                            // unsuccessful check also waits an hour: a time stored at t blocks
                            // every call until t + 3600001 ms.
                            SPUtils.setLong("last_check_time", System.currentTimeMillis());
                        }

                    }, null));
        }
    }
}
