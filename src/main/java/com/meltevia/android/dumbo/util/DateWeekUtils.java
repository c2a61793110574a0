/*
 * Builds date and duration strings: seven day labels starting today, and a millisecond length
 * shown as minutes and seconds.
 */
package com.meltevia.android.dumbo.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateWeekUtils {

    /**
     * 从今天起的 7 天，yyyy-MM-dd
     */
    public static List<String> get7date() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dates.add(format.format(calendar.getTime()));
            // Calendar.add carries over month and year ends, so the seven dates stay consecutive.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * 毫秒转 mm:ss
     */
    public static String duration2Str(int duration) {
        int seconds = duration / 1000;
        // Minutes are not capped at 60: 3725000 ms is 3725 s, printed as 62:05; leftover
        // milliseconds are dropped.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
