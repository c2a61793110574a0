/*
 * Registers the user id as the push alias, doing nothing for a null user or a blank id.
 */
package com.meltevia.android.dumbo.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.zhimadi.android.common.lib.util.StringUtils;

import com.meltevia.android.dumbo.entity.UserInfo;

/**
 * 推送：以用户 id 作为别名
 */
public class JPushUtils {
    private static int sequence;

    public static void setJPushAlias(Context context, UserInfo userInfo) {
        if (userInfo == null || StringUtils.isBlank(userInfo.getUser_id())) {
            return;
        }
        // Each call sends a new sequence number, starting at 1.
        JPushInterface.setAlias(context, ++sequence, userInfo.getUser_id());
    }
}
