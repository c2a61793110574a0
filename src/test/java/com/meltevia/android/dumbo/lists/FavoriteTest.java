/*
 * Checks the favorites screen reached from the third main tab. Each of its five pager pages
 * requests the collect list for its own type, 1 to 5, in order, and the same two stored favorites
 * are served to every type. A page keeps showing the pull header until its answer is settled. A
 * row leaves the list only when the cancel request succeeds.
 */
package com.meltevia.android.dumbo.lists;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meltevia.android.dumbo.AppCase;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.ui.activity.MainActivity;
import com.meltevia.android.dumbo.ui.fragment.PtrRecyclerViewFragment;
import com.meltevia.android.dumbo.ui.widget.ViewPagerAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FavoriteTest extends AppCase {

    /**
     * Builds one favorite row with the same id in every id field and the same name in every name
     * field, so one answer fits whatever type a page reads; favorite(31, "甲") puts "31" into
     * play_id, seek_id, article_id, goods_id and audio_id.
     */
    private static String favorite(int id, String name) {
        return "{\"play_id\":\"" + id + "\",\"seek_id\":\"" + id + "\",\"article_id\":\"" + id + "\",\"goods_id\":\"" + id
                + "\",\"audio_id\":\"" + id + "\",\"play_name\":\"" + name + "\",\"title\":\"" + name + "\",\"goods_name\":\"" + name + "\"}";
    }

    @Test
    public void fiveTabsListAndCancel() throws Exception {
        ok("collect/collectlist", page(0, 0, favorite(31, "甲"), favorite(32, "乙")));
        MainActivity main = start();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        settle();
        assertEquals("亲子剧场", ((TabLayout) main.findViewById(R.id.sliding_tab_layout)).getTabAt(0).getText());
        ViewPager pager = main.findViewById(R.id.view_pager);
        for (int type = 1; type <= 5; type++) {
            pager.setCurrentItem(type - 1);
            settle();
            assertTrue(sent().contains("GET /collect/collectlist?type=" + type + "&need_nav=0&start=0&limit=10"));
            // The root view comes from the adapter's fragment, so the list and item lookups below
            // stay inside this page rather than a neighbouring page kept by the pager.
            View page = ((PtrRecyclerViewFragment) ((ViewPagerAdapter) pager.getAdapter()).getItem(type - 1)).mView;
            assertEquals("正在刷新...", pulling(page, 1500));   //应答到达前仍在刷新
            settle();
            //取消失败时仍在列表中
            fail("collect/cancelcoll");
            item(page, 0).findViewById(R.id.tv_cancel_favorite).performClick();
            settle();
            // A failed cancel must leave both rows in place.
            assertEquals(2, list(page).getAdapter().getItemCount());
            ok("collect/cancelcoll", "null");
            item(page, 0).findViewById(R.id.tv_cancel_favorite).performClick();
            settle();
            // Item 0 is favorite 31, so the cancel sends collection_id=31 together with the
            // current page's type.
            assertEquals("POST /collect/cancelcoll type=" + type + "&collection_id=31", last());
            assertEquals(1, list(page).getAdapter().getItemCount());
            assertTrue(texts(page).contains("乙"));
        }
    }
}
