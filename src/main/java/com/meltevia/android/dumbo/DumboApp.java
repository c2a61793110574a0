/*
 * Application subclass that, on process start, stores itself as a static singleton, then starts
 * the shared library, the local databases and the WeChat, analytics and push SDKs. The static
 * fields capture the main thread, its id and a Handler when the class is loaded. The static
 * getters let any code reach the app instance or post work to the main thread without a Context.
 */
package com.meltevia.android.dumbo;

import android.app.Application;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;
import cn.zhimadi.android.common.lib.App;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.db.DBManager;
import com.meltevia.android.dumbo.entity.Area;

import java.util.List;
import java.util.TreeMap;

public class DumboApp extends Application {
    private static DumboApp instance;
    private DBManager dbHelper;
    public static TreeMap<String, List<Area>> areaInfoVoMap;

    //主线程Handler
    private static Handler mMainThreadHandler = new Handler();
    //主线程ID
    private static int mMainThreadId = android.os.Process.myTid();
    //主线程
    private static Thread mMainThread = Thread.currentThread();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first in onCreate; getInstance returns null until this line has run.
        instance = this;
        App.init(this, true);
        //数据库初始化
        DatabaseManger.setUpDb(this);
        WXAPIFactory.createWXAPI(this, null).registerApp("YOUR_WX_APP_ID");
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        JPushInterface.init(getApplicationContext());

        dbHelper = new DBManager(this);
        dbHelper.openDatabase();
    }

    // 以下是App中公用信息的getter
    public static Thread getMainThread() {
        return mMainThread;
    }

    /**
     * The id and thread are taken when the class is first loaded, which for an Application is on
     * the main thread, so they report that thread.
     */
    public static int getMainThreadId() {
        return mMainThreadId;
    }

    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }

    public static DumboApp getInstance() {
        return instance;
    }
}
