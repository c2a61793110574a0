/*
 * Wraps text in font color and big tags and parses the HTML into Spanned text, using the
 * Html.fromHtml form that suits the running API level.
 */
package com.meltevia.android.dumbo.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import cn.zhimadi.android.common.lib.App;

/**
 * 用 html 标签拼出带颜色、大字号的文字
 */
public class HtmlUtils {

    public static Spanned creatSpanned(String html) {
        // The flags overload exists from API 24; older devices use the one-argument form, which
        // behaves like FROM_HTML_MODE_LEGACY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static Spanned creatSpanned(int resId, Object... args) {
        // Fills the resource's format arguments first and parses afterwards, so the arguments may
        // carry tags themselves.
        return creatSpanned(App.context.getString(resId, args));
    }

    public static String createColorString(String color, String text) {
        return "<font color=\"" + color + "\">" + text + "</font>";
    }

    public static String creatBigFont(String text) {
        return "<big>" + text + "</big>";
    }

    public static String creatTwoBigFont(String text) {
        return "<big><big>" + text + "</big></big>";
    }
}
