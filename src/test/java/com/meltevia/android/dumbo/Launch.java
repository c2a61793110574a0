/*
 * Runs the whole app once so its output can be read. It starts a StubBackend over the stubs/api
 * folder, grants storage permissions and registers AudioPlayService's binder for binding. It then
 * builds MainActivity, selects every bottom tab in turn and prints the texts of the content frame,
 * and finally prints each request the backend received. Nothing is asserted.
 */
package com.meltevia.android.dumbo;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.support.design.widget.TabLayout;

import backend.StubBackend;

import com.meltevia.android.dumbo.service.AudioPlayService;
import com.meltevia.android.dumbo.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动应用（README 的启动命令）：替身后台，授予权限，打开 MainActivity 的每个底部标签并打印其中的文字
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class Launch {

    @Test
    public void start() throws Exception {
        // The returned backend is kept so its requests can be listed and it can be stopped at the
        // end.
        StubBackend backend = AppCase.backend(new File("stubs/api"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers the service's own binder for this component, so MainActivity's bindService
        // call for AudioPlayService receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayService.class),
                Robolectric.setupService(AudioPlayService.class).onBind(null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Settling after each selection lets that tab's requests and view updates finish
            // before its text is read.
            tabs.getTabAt(i).select();
            AppCase.settle();
            System.out.println("== " + tabs.getTabAt(i).getText());
            for (String text : AppCase.texts(activity.findViewById(R.id.fl_content))) {
                System.out.println("   " + text);
            }
        }
        System.out.println("== requests");
        for (StubBackend.Request request : backend.requests()) {
            System.out.println("   " + request);
        }
        backend.stop();
    }
}
