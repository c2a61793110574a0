/*
 * Shares plain text through the system chooser, with the title as subject and the title, text and
 * URL joined as the body.
 */
package com.meltevia.android.dumbo.util;

import android.app.Activity;
import android.content.Intent;

import cn.zhimadi.android.common.lib.util.StringUtils;

/**
 * 分享：交给系统的分享面板
 */
public class ShareUtil {

    public static void showShareDialog(Activity activity, String title, String text, String imageUrl, String url) {
        StringBuilder content = new StringBuilder();
        // Blank parts are skipped and the rest trimmed, so a missing text gives the title and URL
        // on two lines with no empty line between them.
        for (String part : new String[]{title, text, url}) {
            if (StringUtils.isNotBlank(part)) {
                if (content.length() > 0) {
                    content.append('\n');
                }
                content.append(part.trim());
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content.toString());
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
