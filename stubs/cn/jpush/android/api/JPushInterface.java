// Stand-in for the JPush push service SDK (cn.jpush.android.api), not served by any registry; no push server is contacted.
package cn.jpush.android.api;

import android.content.Context;

/**
 * 推送服务：init 记下应用，setAlias 把别名保存在本机（stand-in 的 "jpush" 偏好文件）
 */
public class JPushInterface {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        if (sContext == null) {
            return;
        }
        sContext.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit()
                .putString("alias", alias)
                .putInt("sequence", sequence)
                .apply();
    }
}
