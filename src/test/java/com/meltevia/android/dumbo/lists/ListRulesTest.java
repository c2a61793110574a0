/*
 * Covers paging rules shared by lists. Load-more follows the has-next flag of each page and stops
 * with a toast once it is off. A refresh starts again from offset 0 and replaces the rows. The
 * second test drives BlankUtils.updateData on a bare GoodsAdapter, with no screen, to check that
 * the blank text is chosen per list type and shown only when nothing is held.
 */
package com.meltevia.android.dumbo.lists;

import android.view.View;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.util.GsonUtils;

import com.meltevia.android.dumbo.AppCase;
import com.meltevia.android.dumbo.entity.GoodsList;
import com.meltevia.android.dumbo.ui.activity.TripActivity;
import com.meltevia.android.dumbo.ui.widget.GoodsAdapter;
import com.meltevia.android.dumbo.util.BlankUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;

public class ListRulesTest extends AppCase {

    /**
     * A travel note row titled 游记 plus its id, e.g. trip(3) has title 游记3.
     */
    private static String trip(int id) {
        return "{\"article_id\":\"" + id + "\",\"title\":\"游记" + id + "\"}";
    }

    @Test
    public void loadMoreFollowsHaveNextAndRefreshStartsOver() throws Exception {
        ok("article/getArticleList", page(0, 1, trip(1), trip(2)));
        TripActivity trips = open(TripActivity.class, null);
        // Two load-more pulls: the page at offset 10 still says there is more and the page at 20
        // says there is not, so the list ends with 2 + 1 + 1 = 4 rows.
        for (int start = 10; start <= 20; start += 10) {
            ok("article/getArticleList", page(start, start == 10 ? 1 : 0, trip(start + 1)));
            pull(trips, -1500);
            assertEquals("GET /article/getArticleList?area_id=291700&cate_id=0&start=" + start + "&limit=10", last());
        }
        assertEquals(4, list(trips).getAdapter().getItemCount());
        int asked = backend.requests().size();
        // With has-next off this pull must send nothing, so the request count stays the same.
        pull(trips, -1500);
        assertEquals(asked, backend.requests().size());
        assertEquals("已经没有数据了...", ShadowToast.getTextOfLatestToast());
        //没有应答时也结束下拉，可再拉；应答到达前仍在刷新
        new File(tmp.getRoot(), "article/getArticleList.json").delete();
        pull(trips, 1500);
        ok("article/getArticleList", page(0, 1, trip(1)));
        assertEquals("正在刷新...", pulling(trips, 1500));
        settle();
        assertEquals("GET /article/getArticleList?area_id=291700&cate_id=0&start=0&limit=10", last());
        // The refresh answer starting at 0 replaces all four rows with its single row.
        assertEquals(1, list(trips).getAdapter().getItemCount());
    }

    @Test
    public void blankViewPerTypeOnlyWhenNothingHeld() {
        TextView empty = new TextView(RuntimeEnvironment.getApplication());
        GoodsAdapter adapter = new GoodsAdapter(RuntimeEnvironment.getApplication(), false);
        GoodsList none = GsonUtils.parseJSON("{\"list\":[]}", GoodsList.class);
        GoodsList one = GsonUtils.parseJSON("{\"list\":[{\"goods_id\":\"1\"}]}", GoodsList.class);
        // Types and blank texts pair by index; type 6 gives 暂无收藏~.
        int[] types = {0, 1, 4, 6, 8, 9};
        String[] texts = {"暂无订单~", "暂无阳光卡~", "暂无评价~", "暂无收藏~", "暂无评论~", "暂无数据~"};
        for (int i = 0; i < types.length; i++) {
            BlankUtils.updateData(none, empty, null, null, adapter, false, types[i]);
            assertEquals(texts[i], empty.getText().toString());
            assertEquals(View.VISIBLE, empty.getVisibility());
        }
        // The boolean means append: one row, then one more appended, then an appended empty page
        // keeps 2 rows and the blank view hidden, because an empty append does not empty the list.
        BlankUtils.updateData(one, empty, null, null, adapter, false, 6);
        BlankUtils.updateData(one, empty, null, null, adapter, true, 6);
        BlankUtils.updateData(none, empty, null, null, adapter, true, 6);
        assertEquals(2, adapter.getList().size());
        assertEquals(View.GONE, empty.getVisibility());
        // A non-append empty update clears the rows and shows the blank text again.
        BlankUtils.updateData(none, empty, null, null, adapter, false, 6);
        assertEquals(0, adapter.getList().size());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
