// Stand-in for the maker's common library (cn.zhimadi.android.common.lib), not served by any registry.
package cn.zhimadi.android.common.lib.util;

import android.content.Context;
import android.widget.Toast;

import cn.zhimadi.android.common.lib.App;

/** Builds toasts; the caller shows them. */
public class ToastUtils {

    public static Toast normal(String message) {
        return normal(App.context, message);
    }

    public static Toast normal(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(String message) {
        return Toast.makeText(App.context, message, Toast.LENGTH_LONG);
    }
}
