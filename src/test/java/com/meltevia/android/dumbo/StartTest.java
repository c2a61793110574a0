/*
 * Checks application start: the region data DumboApp loads, the city label, and MainActivity's
 * four bottom tabs with their fragments. It also checks that the home page is requested only after
 * both storage permissions are granted, and that the grant is stored under sp_permission.
 */
package com.meltevia.android.dumbo;

import android.Manifest;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.util.SPUtils;

import com.meltevia.android.dumbo.ui.activity.MainActivity;
import com.meltevia.android.dumbo.ui.fragment.FavoriteFragment;
import com.meltevia.android.dumbo.ui.fragment.HomeFragment;
import com.meltevia.android.dumbo.ui.fragment.MyFragment;
import com.meltevia.android.dumbo.ui.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动：DumboApp 初始化（数据库、微信、统计、推送、地区数据），MainActivity 显示四个标签
 */
public class StartTest extends AppCase {

    @Test
    public void appStartsAndMainShowsItsFourTabs() throws Exception {
        MainActivity activity = start();
        // The region map is filled at start, and 北京's first district is 东城区.
        assertEquals("东城区", DumboApp.areaInfoVoMap.get("北京").get(0).getN());
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        Class<?>[] fragments = {HomeFragment.class, OrderFragment.class, FavoriteFragment.class, MyFragment.class};
        String[] titles = {"首页", "订单", "收藏", "我的"};
        assertEquals(4, tabs.getTabCount());
        // Walking from the last tab down to the first makes each select() move to a different tab
        // from the one before it.
        for (int i = 3; i >= 0; i--) {
            tabs.getTabAt(i).select();
            settle();
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            // assertSame on the class checks the exact fragment type that fl_content holds for
            // each tab.
            assertSame(fragments[i], activity.getSupportFragmentManager().findFragmentById(R.id.fl_content).getClass());
            // The home bar is visible only while the first tab is selected.
            assertEquals(i == 0, activity.findViewById(R.id.ll_home_bar).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void homeLoadsOnlyOnceThePermissionsAreGranted() throws Exception {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        MainActivity activity = start();
        // With both permissions denied at start, the activity asks for them, and the write
        // permission is second in its request.
        assertEquals(permissions[1], shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        // A partial grant keeps sp_permission false and sends no /index/index request.
        activity.onRequestPermissionsResult(0, permissions, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        settle();
        assertEquals("false 0", SPUtils.getBoolean("sp_permission") + " " + sent("/index/index").size());
        // Once both are granted the flag becomes true and the home page is requested once.
        activity.onRequestPermissionsResult(0, permissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        settle();
        assertEquals("true 1", SPUtils.getBoolean("sp_permission") + " " + sent("/index/index").size());
    }
}
