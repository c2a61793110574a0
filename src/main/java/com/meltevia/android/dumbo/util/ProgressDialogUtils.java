/*
 * Keeps at most one loading dialog in a static field; showing a new one dismisses the old one
 * first.
 */
package com.meltevia.android.dumbo.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框，同一时间只显示一个
 */
public class ProgressDialogUtils {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // The back key cancels the dialog but a touch outside does not; a cancel leaves the field
        // set until the next dismiss or show.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
