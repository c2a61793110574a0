/*
 * Shows the locally stored user's nickname and phone, found through
 * UserService.findUserInfoByPhone; if no user record is found, the text area is left unset.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.UserInfo;
import com.meltevia.android.dumbo.service.UserService;

public class MyPersonalDataActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setToolBarTitle("个人资料");
        UserInfo userInfo = UserService.findUserInfoByPhone();
        if (userInfo != null) {
            setContentText(userInfo.getNickname() + "\n" + userInfo.getPhone());
        }
    }
}
