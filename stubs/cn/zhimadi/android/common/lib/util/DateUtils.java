// Stand-in for the maker's common library (cn.zhimadi.android.common.lib), not served by any registry.
package cn.zhimadi.android.common.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Reads "yyyy-MM-dd HH:mm:ss"; null when the text is null or not in that form. */
    public static Date string2Date(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The date in the given pattern; "" for null. */
    public static String date2String(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
