/*
 * Static entry points for user data. Three methods build a UserApi through HttpUtils.retrofit on
 * the same base address and return a Flowable that runs the request on the io scheduler and
 * delivers on the main thread; nothing is sent until a caller subscribes. findUserInfoByPhone
 * instead reads the logged-in phone saved under sp_phone through SPUtils and loads the matching
 * UserInfo from the local database.
 */
package com.meltevia.android.dumbo.service;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.util.SPUtils;
import cn.zhimadi.android.common.lib.util.StringUtils;

import com.meltevia.android.dumbo.api.UserApi;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.Comment;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.UploadImage;
import com.meltevia.android.dumbo.entity.UserInfo;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class UserService {

    public static Flowable<ResponseData<UserInfo>> getUserInfo() {
        // subscribeOn puts the network work on the io scheduler and observeOn moves the result to
        // the main thread, so subscribers can update views directly.
        return HttpUtils.retrofit("https://api.service.example/")
                .create(UserApi.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * start and limit go to the server unchanged; ListData.start(isLoadMore) and getLimit give
     * values in the same form for paging.
     */
    public static Flowable<ResponseData<ListData<Comment>>> getUserComments(int start, int limit, int type) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(UserApi.class)
                .getUserComments(start, limit, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller builds the multipart RequestBody; the response gives the stored file name in
     * UploadImage.
     */
    public static Flowable<ResponseData<UploadImage>> uploadmage(RequestBody file) {
        return HttpUtils.retrofit("https://api.service.example/")
                .create(UserApi.class)
                .uploadmage(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 本机保存的当前登录用户（sp_phone）信息，未登录时为 null
     */
    public static UserInfo findUserInfoByPhone() {
        String phone = SPUtils.getString("sp_phone");
        // A blank phone, as judged by StringUtils.isBlank, means no one is logged in, so null
        // comes back before any database access.
        if (StringUtils.isBlank(phone)) {
            return null;
        }
        // The phone string is the key passed to the DAO's load.
        return DatabaseManger.getSession().getUserInfoDao().load(phone);
    }
}
