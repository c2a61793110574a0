package com.meltevia.android.dumbo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import backend.StubBackend;

import com.meltevia.android.dumbo.dao.DaoMaster;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.service.AudioPlayService;
import com.meltevia.android.dumbo.ui.activity.MainActivity;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试共用：如新装的应用（替身后台在 tmp 下应答、权限已授予、播放服务可绑定、数据库清空），启动与点击
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected StubBackend backend;

    @Before
    public void install() throws Exception {
        // DatabaseManger 的静态连接跨测试保留：清空各表
        Database db = DatabaseManger.getSession().getDatabase();
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayService.class),
                Robolectric.setupService(AudioPlayService.class).onBind(null));
        backend = AppRun.backend(tmp.getRoot());
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** 单引号写的 JSON */
    static String json(String text) {
        return text.replace('\'', '"');
    }

    void answer(String path, String json) throws Exception {
        AppRun.answer(tmp.getRoot(), path, json(json));
    }

    /** 后台收到的该路径的请求：方法、查询串与请求体 */
    List<String> sent(String path) {
        List<String> sent = new ArrayList<>();
        for (StubBackend.Request request : backend.requests()) {
            if (request.path.equals(path)) {
                sent.add(request.method + " " + request.query + " " + request.body);
            }
        }
        return sent;
    }

    static MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
        return activity;
    }

    /** 显示该文字的视图中，用户点到的那个可点击的视图 */
    static View clickable(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    static Intent tap(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
