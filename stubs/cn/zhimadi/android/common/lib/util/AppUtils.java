// Stand-in for the maker's common library (cn.zhimadi.android.common.lib), not served by any registry.
package cn.zhimadi.android.common.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.zhimadi.android.common.lib.App;

public class AppUtils {

    /** The app's versionCode, as text. */
    public static String getVersionCode() {
        try {
            return String.valueOf(App.context.getPackageManager()
                    .getPackageInfo(App.context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }
}
