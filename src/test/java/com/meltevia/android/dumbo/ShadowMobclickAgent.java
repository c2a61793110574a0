package com.meltevia.android.dumbo;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * 友盟统计的页面计时在 JVM 上无法加载（umeng common 2.0.0 的类缺少 StackMapTable，校验失败），测试中不统计（robolectric.properties 对所有测试注册）
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {

    @Implementation
    protected static void onResume(Context context) {
    }

    @Implementation
    protected static void onPause(Context context) {
    }
}
