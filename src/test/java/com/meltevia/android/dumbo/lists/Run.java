package com.meltevia.android.dumbo.lists;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import backend.StubBackend;

import com.meltevia.android.dumbo.AppRun;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.dao.DatabaseManger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.AbstractDao;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 本包测试共用：替身后台与应答、打开界面、列表项、拉动列表 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public abstract class Run {
    @Rule
    public TemporaryFolder root = new TemporaryFolder();
    protected StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppRun.backend(root.getRoot());
        //请求在发起它的线程上完成，应答仍经主线程回到界面，结果与等待多久无关
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        //库在同一进程的各测试间保留，每个测试从空库开始
        for (AbstractDao<?, ?> dao : DatabaseManger.getSession().getAllDaos()) {
            dao.deleteAll();
        }
    }

    @After
    public void stopBackend() {
        RxJavaPlugins.reset();
        backend.stop();
    }

    protected void answer(String path, String data) throws Exception {
        AppRun.answer(root.getRoot(), path, "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}");
    }

    protected void fail(String path) throws Exception {
        AppRun.answer(root.getRoot(), path, "{\"code\":1,\"msg\":\"失败\"}");
    }

    protected static String page(int start, int haveNext, String... items) {
        return "{\"start\":" + start + ",\"limit\":10,\"have_next\":\"" + haveNext + "\",\"list\":[" + String.join(",", items) + "]}";
    }

    protected static <T extends Activity> T start(Class<T> type) throws Exception {
        return build(new Intent(RuntimeEnvironment.getApplication(), type), type);
    }

    protected static <T extends Activity> T build(Intent intent, Class<T> type) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppRun.settle();
        return activity;
    }

    /** from 接着打开的界面，应是 type */
    protected static Intent next(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        return build(next(from, type), type);
    }

    protected static List<String> texts(Activity activity) {
        return AppRun.texts(activity.getWindow().getDecorView());
    }

    protected String sent() {
        return backend.requests().toString();
    }

    protected String last() {
        List<StubBackend.Request> requests = backend.requests();
        return requests.get(requests.size() - 1).toString();
    }

    protected static RecyclerView list(Object screen) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        return root.findViewById(R.id.recycler_view);
    }

    protected static View item(Object screen, int position) {
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    /** 在列表上拉动 dy 像素后松手：负值上拉加载更多，正值下拉刷新 */
    protected static void pull(Object screen, int dy) throws Exception {
        View frame = (View) list(screen).getParent();
        float x = frame.getWidth() / 2f;
        float y = frame.getHeight() / 2f;
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppRun.settle();
        AppRun.settle();
    }
}
