// Stand-in for the maker's common library (cn.zhimadi.android.common.lib), not served by any registry.
package cn.zhimadi.android.common.lib.util;

import com.google.gson.Gson;

public class GsonUtils {

    public static <T> T parseJSON(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
