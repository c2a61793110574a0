package com.meltevia.android.dumbo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** 每个测试在临时目录上起替身后台；com.umeng 的类缺 stackmap frame，插桩后 JVM 才能加载 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public abstract class OnBackend {
    protected static final String OK = "{'code':0,'msg':'ok'}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppRun.backend(folder.getRoot());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** 后台对 path 的应答；json 里的单引号写作双引号 */
    protected void answer(String path, String json) throws Exception {
        AppRun.answer(folder.getRoot(), path, json.replace('\'', '"'));
    }

    /** 发到 path 的请求（查询串，没有时为请求体），按顺序 */
    protected List<String> sent(String path) {
        List<String> sent = new ArrayList<>();
        for (StubBackend.Request request : backend.requests()) {
            if (request.path.equals("/" + path)) {
                sent.add(request.query != null ? request.query : request.body);
            }
        }
        return sent;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppRun.settle();
        return activity;
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(View view) throws Exception {
        view.performClick();
        AppRun.settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
