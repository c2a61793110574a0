// Stand-in for the maker's common library (cn.zhimadi.android.common.lib), not served by any registry.
package cn.zhimadi.android.common.lib.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {

    /** An alert builder with this title (none when null) and message; the caller adds buttons and shows it. */
    public static AlertDialog.Builder dialogBuilder(Context context, String title, String message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }
}
