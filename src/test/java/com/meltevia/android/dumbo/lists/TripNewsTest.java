/*
 * Checks the travel note list and the news list. In the trip test, picking a district on the area
 * screen changes area_id in the list's next load. In both tests, tapping a row opens a web page
 * with its title and summary. The trip activity is built with a controller so it can be paused and
 * resumed, after which the load with the new area is expected.
 */
package com.meltevia.android.dumbo.lists;

import android.view.ViewGroup;
import android.widget.TextView;

import com.meltevia.android.dumbo.AppCase;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.ui.activity.AddressChooseActivity;
import com.meltevia.android.dumbo.ui.activity.NewsActivity;
import com.meltevia.android.dumbo.ui.activity.TripActivity;
import com.meltevia.android.dumbo.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TripNewsTest extends AppCase {

    /**
     * idName chooses the id field the list reads; article("seek_id", 5, "观演礼仪") gives seek_id 5
     * and summary 观演礼仪简介.
     */
    private static String article(String idName, int id, String title) {
        return "{\"" + idName + "\":\"" + id + "\",\"title\":\"" + title + "\",\"summary\":\"" + title + "简介\"}";
    }

    @Test
    public void tripsOfChosenArea() throws Exception {
        ok("article/getArticleList", page(0, 0, article("article_id", 3, "森林游"), article("article_id", 4, "海洋馆")));
        ActivityController<TripActivity> controller = Robolectric.buildActivity(TripActivity.class).setup();
        settle();
        TripActivity trips = controller.get();
        // The first load uses area 291700 before any choice is made.
        assertTrue(last().startsWith("GET /article/getArticleList?area_id=291700&cate_id=0&start=0"));
        // Menu item 0 opens the area chooser.
        shadowOf(trips).clickMenuItem(0);
        AddressChooseActivity choose = open(trips, AddressChooseActivity.class);
        // Row 1's area group; its child 1, 西城区, is tapped and must close the chooser.
        ViewGroup beijing = item(choose, 1).findViewById(R.id.ll_area_item);
        assertEquals("西城区", ((TextView) beijing.getChildAt(1)).getText());
        beijing.getChildAt(1).performClick();
        assertTrue(choose.isFinishing());
        // After the pause and resume, the next load must use area_id 110102.
        controller.pause().resume();
        settle();
        assertTrue(last().startsWith("GET /article/getArticleList?area_id=110102&cate_id=0&start=0"));
        item(trips, 1).performClick();
        assertEquals(Arrays.asList("海洋馆", "海洋馆简介"), texts(open(trips, WebActivity.class)));
    }

    @Test
    public void newsOpensItsPage() throws Exception {
        ok("seek/getSeek", page(0, 0, article("seek_id", 5, "观演礼仪"), article("seek_id", 6, "新年童话季")));
        NewsActivity news = open(NewsActivity.class, null);
        // News asks for 20 rows per page, while the trip list asks for 10.
        assertEquals("GET /seek/getSeek?start=0&limit=20", last());
        item(news, 1).performClick();
        assertEquals(Arrays.asList("新年童话季", "新年童话季简介"), texts(open(news, WebActivity.class)));
    }
}
