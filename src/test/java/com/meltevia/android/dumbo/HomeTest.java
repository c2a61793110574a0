/*
 * Drives the home tab of MainActivity against canned index/index answers. It checks that the
 * request carries the saved city, that banners, shows, news, trips and goods are written to the
 * database, and that tapping each kind of item or banner page starts the expected activity with
 * the expected extra. The INDEX fixture is assembled with items(), whose ids start from a
 * per-section base so no two sections share ids. Further cases cover a short index whose sections
 * still show on white backgrounds, and a failed answer whose data is neither saved nor shown.
 */
package com.meltevia.android.dumbo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.zhimadi.android.common.lib.util.SPUtils;

import com.meltevia.android.dumbo.dao.DaoSession;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.ui.activity.AudioPlayListActivity;
import com.meltevia.android.dumbo.ui.activity.CardActivity;
import com.meltevia.android.dumbo.ui.activity.MainActivity;
import com.meltevia.android.dumbo.ui.activity.ShowActivity;
import com.meltevia.android.dumbo.ui.activity.ShowDetailActivity;
import com.meltevia.android.dumbo.ui.activity.TripActivity;
import com.meltevia.android.dumbo.ui.activity.WebActivity;

import org.junit.Test;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页：所选城市的首页数据（轮播、六个入口、近期上映、旅行、故事、资讯、商品）存入数据库，点击打开对应页面
 */
public class HomeTest extends AppCase {
    /**
     * Single-quoted JSON. The banners cover ad_type 0 through 6. Some carry a tid pointing into
     * the lists below, and type 0 carries an ad_link instead. The tid 309 matches no listed news
     * item, which is why a detail fetch is expected for it.
     */
    private static final String INDEX = "{'code':0,'msg':'ok','data':{'ad_list':[{'ad_id':'1','ad_type':'1','tid':'101'},"
            + "{'ad_id':'2','ad_type':'2'},{'ad_id':'3','ad_type':'3','tid':'309'},{'ad_id':'4','ad_type':'4','tid':'202'},"
            + "{'ad_id':'5','ad_type':'5','tid':'401'},{'ad_id':'6','ad_type':'6'},{'ad_id':'7','ad_type':'0','ad_link':'http://x.example/a'}],"
            + "'play_list':[{'play_id':'101','play_name':'丑小鸭'},{'play_id':'102','play_name':'三只小猪'}],"
            + "'seek_list':" + items("seek_id", "title", 300, "资讯", 3) + ",'article_list':" + items("article_id", "title", 200, "旅行", 3)
            + ",'goods_list':" + items("goods_id", "goods_name", 400, "商品", 2) + ",'audio_list':" + items("audio_id", "title", 500, "故事", 3) + "}}";

    /**
     * Builds a JSON array of n objects whose id is from+i and whose title is name+i. For example,
     * ("goods_id", "goods_name", 400, "商品", 2) yields ids 401 and 402, titled 商品1 and 商品2. Every
     * element is written with a leading comma and substring(1) drops the first one, so n must be
     * at least 1: with zero, substring(1) on the empty string throws.
     */
    private static String items(String id, String title, int from, String name, int n) {
        String s = "";
        for (int i = 1; i <= n; i++) {
            s += String.format(",{'%s':'%d','%s':'%s%d'}", id, from + i, title, name, i);
        }
        return "[" + s.substring(1) + "]";
    }

    /**
     * The started screen is compared by class name. When key is null, the extra check reduces to
     * assertEquals(value, null), so callers pass null for both.
     */
    private static void assertOpened(Intent intent, Class<?> screen, String key, String value) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, key == null ? null : intent.getStringExtra(key));
    }

    /** 用户把轮播翻到第 n 页后看到的那一页 */
    private static View page(View home, int n) {
        // The banner container holds its ViewPager as the first child.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // The page is switched without animation, and the main looper is idled so layout has run
        // before the visible page is looked up.
        pager.setCurrentItem(n, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The page on screen is the child whose left edge equals the pager's scroll offset,
        // because child order need not follow page order. The loop has no bound: if no child
        // matches, getChildAt eventually returns null and the call throws.
        for (int i = 0; ; i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
    }

    @Test
    public void homeShowsTheCityIndexSavesItAndOpensTappedItems() throws Exception {
        answer("index/index", INDEX);
        SPUtils.setString("sp_locate_city", "上海");
        MainActivity activity = start();
        // Each sent entry reads as method, query and body. Here the city saved under
        // sp_locate_city is the only query parameter, URL-encoded, and the body is empty.
        assertEquals("GET city=" + URLEncoder.encode("上海", "UTF-8") + " ", sent("/index/index").get(0));
        DaoSession db = DatabaseManger.getSession();
        assertEquals("三只小猪", db.getShowDao().load("102").getPlay_name());
        // The counts are seven banners, three news items, three trips and two goods, matching the
        // list sizes in INDEX.
        assertEquals("7 3 3 2", db.getBannerDao().count() + " " + db.getNewsDao().count() + " "
                + db.getTripDao().count() + " " + db.getGoodsDao().count());

        View home = activity.findViewById(R.id.fl_content);
        // These two entries are fixed on the home screen whatever the index holds; the
        // failed-answer test relies on the first of them too.
        assertOpened(tap(activity, clickable(home, "亲子剧场")), ShowActivity.class, null, null);
        assertOpened(tap(activity, clickable(home, "小福象戏剧教育")), TripActivity.class, null, null);
        assertOpened(tap(activity, clickable(home, "三只小猪")), ShowDetailActivity.class, "intent_play_id", "102");
        assertOpened(tap(activity, clickable(home, "旅行2")), WebActivity.class, "id", "202");
        assertOpened(tap(activity, clickable(home, "资讯3")), WebActivity.class, "type", "news");
        assertOpened(tap(activity, clickable(home, "商品2")), WebActivity.class, "id", "402");
        assertOpened(tap(activity, clickable(home, "故事2")), AudioPlayListActivity.class, "audio_type", "audio_type_home");
        // Banner page 0 is ad_type 1 with tid 101, so it opens that show's detail.
        assertOpened(tap(activity, page(home, 0)), ShowDetailActivity.class, "intent_play_id", "101");
    }

    @Test
    public void eachBannerTypeOpensItsScreen() throws Exception {
        answer("index/index", INDEX);
        answer("seek/detail", "{'code':0,'msg':'ok','data':{'seek_id':'309','title':'新闻'}}");
        MainActivity activity = start();
        View home = activity.findViewById(R.id.fl_content);
        // Page 1 is ad_type 2, which has no tid and opens CardActivity without extras.
        assertOpened(tap(activity, page(home, 1)), CardActivity.class, null, null);
        // Page 2 is ad_type 3 with tid 309, which is absent from the saved news. The tap therefore
        // starts nothing at first; seek/detail is requested, and only after settle() does
        // WebActivity appear, with the fetched item saved.
        assertNull(tap(activity, page(home, 2)));
        settle();
        assertOpened(shadowOf(activity).getNextStartedActivity(), WebActivity.class, "id", "309");
        assertEquals("新闻", DatabaseManger.getSession().getNewsDao().load("309").getTitle());
        assertOpened(tap(activity, page(home, 3)), WebActivity.class, "type", "trip");
        assertOpened(tap(activity, page(home, 4)), WebActivity.class, "type", "goods");
        assertOpened(tap(activity, page(home, 5)), AudioPlayListActivity.class, null, null);
        assertOpened(tap(activity, page(home, 6)), WebActivity.class, "url", "http://x.example/a");
        // Only the news banner caused a detail fetch. The trip banner's tid 202 is already in the
        // saved trips, so article/detail is never called.
        assertEquals("[GET seek_id=309 ][]", sent("/seek/detail") + "" + sent("/article/detail"));
    }

    @Test
    public void fewerThanThreeRowsShowWhatThereIsOnWhiteSections() throws Exception {
        // Banners, shows and goods are empty, with one trip and two each of news and stories:
        // fewer rows than a full section.
        answer("index/index", "{'code':0,'msg':'ok','data':{'ad_list':[],'play_list':[],'goods_list':[],'seek_list':" + items("seek_id", "title", 300, "资讯", 2)
                + ",'article_list':" + items("article_id", "title", 200, "旅行", 1) + ",'audio_list':" + items("audio_id", "title", 500, "故事", 2) + "}}");
        MainActivity activity = start();
        List<String> texts = texts(activity.findViewById(R.id.fl_content));
        // The goods heading still appears even though its list is empty.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("旅行1", "故事2", "资讯2", "热门商品")));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        int sections = 0;
        // Every row whose background is a plain colour must be white.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getBackground() instanceof ColorDrawable) {
                assertEquals(Color.WHITE, ((ColorDrawable) list.getChildAt(i).getBackground()).getColor());
                sections++;
            }
        }
        // At least one such section must exist, so the loop cannot pass vacuously.
        assertTrue(sections > 0);
    }

    @Test
    public void aFailedIndexAnswerIsNeitherSavedNorShown() throws Exception {
        // A code of 1 marks failure even though data carries a play. Nothing may be saved or shown
        // from it, while fixed entries such as 亲子剧场 remain.
        answer("index/index", "{'code':1,'msg':'城市未开通','data':{'play_list':[{'play_id':'101','play_name':'丑小鸭'}]}}");
        MainActivity activity = start();
        assertEquals(0, DatabaseManger.getSession().getShowDao().count());
        List<String> texts = texts(activity.findViewById(R.id.fl_content));
        assertTrue(texts.contains("亲子剧场") && !texts.contains("丑小鸭"));
    }
}
