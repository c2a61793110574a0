/*
 * Base for the Robolectric tests. Before each test it runs RxJava IO work on the calling thread,
 * empties every greenDAO table, grants storage permissions, makes AudioPlayService bindable and
 * starts a local backend that serves JSON files from the test's temporary folder. Tests write
 * answers with answer, ok and fail; open screens with open, start and next; act with click, tap,
 * pull and swipeDown; and read results with texts, sent and toast. settle is the shared wait,
 * called after most actions so answers reach the UI before assertions.
 */
package com.meltevia.android.dumbo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubBackend;

import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.service.AudioPlayService;
import com.meltevia.android.dumbo.ui.activity.MainActivity;
import com.meltevia.android.dumbo.util.HttpUtils;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试共用：如新装的应用（替身后台在 tmp 下应答、权限已授予、播放服务可绑定、数据库清空），
 * 请求在发起它的线程上完成，应答仍经主线程回到界面（settle）；打开界面、点击、列表与拉动。
 * backend/answer/settle/texts 也供 Launch 使用
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public abstract class AppCase {
    /**
     * A fresh folder per test; its root holds the answer files the backend serves, so answers
     * never carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected StubBackend backend;

    @Before
    public void install() throws Exception {
        // Trampoline runs work scheduled on Schedulers.io() at once on the subscribing thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        //库在同一进程的各测试间保留，每个测试从空库开始
        for (AbstractDao<?, ?> dao : DatabaseManger.getSession().getAllDaos()) {
            dao.deleteAll();
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Binding to AudioPlayService hands back the binder of a real service instance created
        // here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayService.class),
                Robolectric.setupService(AudioPlayService.class).onBind(null));
        // Also points HttpUtils.API_PROPERTY at this backend.
        backend = backend(tmp.getRoot());
    }

    @After
    public void stop() {
        RxJavaPlugins.reset();
        backend.stop();
    }

    /** 在本机起替身后台并让 dumbo.api 指向它 */
    public static StubBackend backend(File root) throws Exception {
        StubBackend backend = new StubBackend(root);
        backend.start();
        // A system property is process-wide, so the backend started last is the one the app is
        // pointed at.
        System.setProperty(HttpUtils.API_PROPERTY, backend.url());
        return backend;
    }

    /** 替身后台在 root 下为路径 path（如 "index/index"）应答的 JSON */
    public static void answer(File root, String path, String json) throws Exception {
        // Path "index/index" becomes root/index/index.json; mkdirs creates the index folder first
        // and does nothing if it exists.
        File file = new File(root, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** 让其他线程上的工作完成，并执行主线程上排队的回调与绘制 */
    public static void settle() throws InterruptedException {
        // Ten rounds of 30 ms real sleep for worker threads and 100 ms of main-looper time: about
        // 300 ms of wall time and one second of looper time in all. Work needing more must settle
        // again.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** 视图树中可见的文字，按出现顺序 */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible view hides its whole subtree, since children are never visited; empty
        // TextViews add nothing, and order is depth-first, parent before children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** 单引号写的 JSON */
    protected static String json(String text) {
        // Every single quote becomes a double quote, so values written here cannot contain an
        // apostrophe: {'a':1} becomes {"a":1}.
        return text.replace('\'', '"');
    }

    /** 后台对 path 的应答；json 里的单引号写作双引号 */
    protected void answer(String path, String json) throws Exception {
        answer(tmp.getRoot(), path, json(json));
    }

    /** 成功的应答，带数据 data */
    protected void ok(String path, String data) throws Exception {
        // data is inserted as is, so it must itself be JSON: ok(p, "{'x':1}") writes
        // {"code":0,"msg":"ok","data":{"x":1}}.
        answer(path, "{'code':0,'msg':'ok','data':" + data + "}");
    }

    protected void fail(String path) throws Exception {
        // Code 1 with message 失败, the toast text tests expect when a call is refused.
        answer(path, "{'code':1,'msg':'失败'}");
    }

    /**
     * Already in double quotes; limit is fixed at 10 and have_next is a string: page(10, 0, "{}")
     * gives {"start":10,"limit":10,"have_next":"0","list":[{}]}.
     */
    protected static String page(int start, int haveNext, String... items) {
        return "{\"start\":" + start + ",\"limit\":10,\"have_next\":\"" + haveNext + "\",\"list\":[" + String.join(",", items) + "]}";
    }

    /** 后台收到的该路径（如 "/index/index"）的请求：方法、查询串与请求体 */
    protected List<String> sent(String path) {
        // Paths keep their leading slash; each entry is method, query and body joined by spaces,
        // and a missing query prints as null, as in "POST null order_id=1".
        List<String> sent = new ArrayList<>();
        for (StubBackend.Request request : backend.requests()) {
            if (request.path.equals(path)) {
                sent.add(request.method + " " + request.query + " " + request.body);
            }
        }
        return sent;
    }

    protected String sent() {
        return backend.requests().toString();
    }

    protected String last() {
        List<StubBackend.Request> requests = backend.requests();
        // Throws IndexOutOfBoundsException when the backend has had no request.
        return requests.get(requests.size() - 1).toString();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setup() runs create, start and resume; settle then lets requests made on start-up be
        // answered and shown.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static MainActivity start() throws Exception {
        return open(MainActivity.class, null);
    }

    /** from 接着打开的界面 */
    protected static Intent next(Activity from) {
        // Null when from started nothing; each call takes one started intent off Robolectric's
        // queue.
        return shadowOf(from).getNextStartedActivity();
    }

    /** from 接着打开的界面，应是 type */
    protected static Intent next(Activity from, Class<?> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        return open(type, next(from, type));
    }

    /** 显示该文字的视图中，用户点到的那个可点击的视图 */
    protected static View clickable(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains text; the first match wins, and get(0) throws if there
        // is none.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        // Climbs from the text view to the nearest ancestor with a click listener, where a tap on
        // the text would land.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    protected static Intent tap(Activity activity, View view) {
        // No settle here: the started intent is read at once, before any answer arrives.
        view.performClick();
        return next(activity);
    }

    protected static void click(View view) throws Exception {
        view.performClick();
        settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static RecyclerView list(Object screen) {
        // Any screen that is not an Activity must already be a View; the list is the view with id
        // recycler_view.
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        return root.findViewById(R.id.recycler_view);
    }

    protected static View item(Object screen, int position) {
        // The view holder is null, and this throws, when position is not laid out; the tall test
        // screen keeps many rows laid out.
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    /** 在列表上拉动 dy 像素后松手：负值上拉加载更多，正值下拉刷新 */
    protected static void pull(Object screen, int dy) throws Exception {
        // Two settle rounds give about 600 ms of wall time and two seconds of looper time for the
        // refresh or load-more to finish.
        pulling(screen, dy);
        settle();
        settle();
    }

    /** 拉动 dy 像素后松手，应答到达之前头部（下拉）或尾部（上拉）的提示 */
    protected static String pulling(Object screen, int dy) {
        ViewGroup frame = (ViewGroup) list(screen).getParent();
        float x = frame.getWidth() / 2f;
        float y = frame.getHeight() / 2f;
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves spread dy evenly, 10 ms apart: dy = -300 moves from y-30 to y-300, and the
        // release lands at y+dy.
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Read before any settle, so it is the text shown while loading; child 1 is the header for
        // a downward pull, child 2 the footer otherwise.
        return ((TextView) frame.getChildAt(dy > 0 ? 1 : 2)).getText().toString();
    }

    /** 在列表顶上下拉后松手 */
    protected static void swipeDown(View swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Sixteen moves from y 150 to 900 in steps of 50, timed t+y, drag 800 px down before the
        // release at t+1000.
        for (int y = 150; y <= 900; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        settle();
        //Robolectric 不绘制界面：松手后的回弹动画、应答后的收起动画在此结束，如同下一帧
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // Called on child 1 of the swipe layout, once after the release settles and once more
        // after the answer's settle.
        end.invoke(((ViewGroup) swipe).getChildAt(1));
        settle();
        end.invoke(((ViewGroup) swipe).getChildAt(1));
    }
}
