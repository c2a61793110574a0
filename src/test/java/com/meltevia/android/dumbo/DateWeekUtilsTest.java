/*
 * Checks two DateWeekUtils helpers: the list of seven consecutive ISO dates that starts today, and
 * how a millisecond duration becomes a zero-padded mm:ss string.
 */
package com.meltevia.android.dumbo;

import com.meltevia.android.dumbo.util.DateWeekUtils;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 场次页的七个日期，播放进度的 mm:ss
 */
public class DateWeekUtilsTest {

    @Test
    public void sevenDaysInARowFromToday() {
        // The date is read both before and after the call, so the check still passes if midnight
        // falls between them.
        LocalDate before = LocalDate.now();
        List<String> dates = DateWeekUtils.get7date();
        LocalDate first = LocalDate.parse(dates.get(0));
        assertTrue(first.equals(before) || first.equals(LocalDate.now()));
        assertEquals(7, dates.size());
        for (int i = 0; i < 7; i++) {
            assertEquals(first.plusDays(i).toString(), dates.get(i));
        }
    }

    @Test
    public void millisecondsAsMinutesAndSeconds() {
        // Durations are truncated to whole seconds, so 999 ms gives 00:00. Minutes are not folded
        // into hours: 4500000 ms is 75 minutes, shown as 75:00.
        assertEquals("00:00", DateWeekUtils.duration2Str(999));
        assertEquals("01:01", DateWeekUtils.duration2Str(61000));
        assertEquals("59:59", DateWeekUtils.duration2Str(3599999));
        assertEquals("75:00", DateWeekUtils.duration2Str(4500000));
    }
}
