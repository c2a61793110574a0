package com.meltevia.android.dumbo;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubBackend;

import com.meltevia.android.dumbo.util.HttpUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试与启动共用：在本机起替身后台并让 dumbo.api 指向它；等待请求的应答回到主线程
 */
public class AppRun {

    public static StubBackend backend(File root) throws Exception {
        StubBackend backend = new StubBackend(root);
        backend.start();
        System.setProperty(HttpUtils.API_PROPERTY, backend.url());
        return backend;
    }

    /** 替身后台在 root 下为路径 path（如 "index/index"）应答的 JSON */
    public static void answer(File root, String path, String json) throws Exception {
        File file = new File(root, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** 让 io 线程上的请求完成，并执行主线程上排队的回调与绘制 */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** 视图树中可见的文字，按出现顺序 */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
