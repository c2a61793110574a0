/*
 * Drives the search screen. An empty keyword sends nothing, and tapping a hot word searches it on
 * the first tab. The other two tabs repeat the typed keyword with type 1 and 2, and each result
 * row opens its own page. The final open checks that searched words are kept as history, newest
 * first.
 */
package com.meltevia.android.dumbo.lists;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meltevia.android.dumbo.AppCase;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.ui.activity.SearchActivity;
import com.meltevia.android.dumbo.ui.activity.ShowDetailActivity;
import com.meltevia.android.dumbo.ui.activity.WebActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppCase {

    /**
     * One row fills the fields of all three tabs, so a single stored answer serves shows (剧),
     * travel notes (游) and goods (书).
     */
    private static String result(int id, String name) {
        return "{\"play_id\":\"" + id + "\",\"play_name\":\"" + name + "剧\",\"article_id\":\"" + id + "\",\"title\":\"" + name + "游\","
                + "\"summary\":\"一日\",\"goods_id\":\"" + id + "\",\"goods_name\":\"" + name + "书\",\"shop_price\":\"50\"}";
    }

    @Test
    public void hotWordSearchOpensResultsAndIsKept() throws Exception {
        ok("index/hotsearch", "[\"小猪\",\"森林\"]");
        ok("index/search", "{\"list\":[" + result(1, "小猪") + "," + result(2, "小猪佩奇") + "]}");
        SearchActivity search = open(SearchActivity.class, null);
        //空关键字不搜索
        search.findViewById(R.id.tv_search).performClick();
        // The last request is still the hot word load, which shows that the empty keyword sent
        // nothing.
        assertEquals("GET /index/hotsearch", last());
        ((ViewGroup) search.findViewById(R.id.ll_hot)).getChildAt(1).performClick();
        settle();
        // Child 1 is the second hot word; it goes out percent-encoded, with type 0 and limit 20.
        assertEquals("GET /index/search?start=0&limit=20&key_word=%E6%A3%AE%E6%9E%97&type=0", last());
        item(search, 1).performClick();
        assertEquals("2", next(search, ShowDetailActivity.class).getStringExtra("intent_play_id"));

        ((EditText) search.findViewById(R.id.et_search)).setText("小猪");
        for (int type = 1; type <= 2; type++) {
            ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(type).select();
            settle();
            assertTrue(last().endsWith("&type=" + type));
            item(search, 1).performClick();
            // Tab 1 rows open a travel page with title and summary, tab 2 rows a goods page with
            // price in points and the exchange button.
            assertEquals(type == 1 ? Arrays.asList("小猪佩奇游", "一日") : Arrays.asList("小猪佩奇书", "50积分", "兑换"),
                    texts(open(search, WebActivity.class)));
        }
        assertEquals(Arrays.asList("小猪", "森林"), texts(open(SearchActivity.class, null).findViewById(R.id.ll_history)));
    }
}
