// Stand-in for the maker's common library (cn.zhimadi.android.common.lib), not served by any registry.
package cn.zhimadi.android.common.lib;

import android.app.Application;
import android.content.Context;

public class App {
    public static Context context;
    public static boolean debug;

    public static void init(Application application, boolean isDebug) {
        context = application;
        debug = isDebug;
    }
}
