// Stand-in for the maker's common library (cn.zhimadi.android.common.lib), not served by any registry.
package cn.zhimadi.android.common.lib.util;

import cn.zhimadi.android.common.lib.App;

/** android.util.Log, silent unless App.init was given debug = true. */
public class Log {

    public static void i(String tag, String msg) {
        if (App.debug) android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (App.debug) android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (App.debug) android.util.Log.e(tag, msg);
    }
}
