/*
 * Offers two buttons, one to clear the local database cache and one to log out.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.zhimadi.android.common.lib.util.SPUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.dao.DatabaseManger;

public class MySettingActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setToolBarTitle("设置");
        showButton(R.id.btn_opt1, "清除缓存");
        showButton(R.id.btn_opt2, "退出登录");
    }

    public void onClick(View v) {
        if (v.getId() == R.id.btn_opt1) {
            // Clears the local database through DatabaseManger; the user stays logged in because
            // sp_auth is left as it is.
            DatabaseManger.cleanDB();
            ToastUtils.normal("缓存已清除").show();
        } else {
            SPUtils.setString("sp_auth", "");
            finish();
        }
    }
}
