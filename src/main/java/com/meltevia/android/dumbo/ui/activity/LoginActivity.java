/*
 * Signs the user in with the phone and password typed on screen. On success it stores the returned
 * auth token and phone in shared preferences and the full user record in the local database, then
 * closes; on failure it only shows the server message.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.SPUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.api.UserApi;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.UserInfo;
import com.meltevia.android.dumbo.util.HttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setToolBarTitle("登录");
    }

    public void onClick(View v) {
        // The phone is trimmed, but the password is sent exactly as typed, including any spaces.
        String phone = ((EditText) findViewById(R.id.et_phone)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.et_password)).getText().toString();
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callback can toast and call finish directly.
        HttpUtils.retrofit("https://api.service.example/").create(UserApi.class)
                .login(phone, password, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseData<UserInfo>>(new Consumer<ResponseData<UserInfo>>() {
                    @Override
                    public void accept(@NonNull ResponseData<UserInfo> data) throws Exception {
                        ToastUtils.normal(data.getMsg()).show();
                        if (data.isSuccess() && data.getData() != null) {
                            UserInfo userInfo = data.getData();
                            // The settings screen logs out by blanking sp_auth. insertOrReplace
                            // overwrites a stored user row with the same primary key, so logging
                            // in again does not add a duplicate.
                            SPUtils.setString("sp_auth", userInfo.getAuth());
                            SPUtils.setString("sp_phone", userInfo.getPhone());
                            DatabaseManger.getSession().getUserInfoDao().insertOrReplace(userInfo);
                            finish();
                        }
                    }
                }, null));
    }
}
