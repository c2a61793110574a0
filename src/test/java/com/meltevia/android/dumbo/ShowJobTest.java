/*
 * Covers the show flow. In the show list, the favourite heart is toggled through a failure, a
 * success, a rebind and a cancel, and a show not on sale only toasts. The sessions page shows the
 * first date's sessions and pages on scroll, handles failed and empty refreshes, and puts
 * favourite and share in its menu. The show detail page and its comment rows are checked too.
 * Separately, Gson-built SeatSelect and PlayDetail survive a Bundle parcel round trip.
 * answerShowsAndSessions supplies a two-show list, the first on sale, and a two-session first page
 * whose have_next decides whether scrolling fetches a second page.
 */
package com.meltevia.android.dumbo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewHolder;
import cn.zhimadi.android.common.lib.util.SPUtils;

import com.google.gson.Gson;

import com.meltevia.android.dumbo.entity.PlayDetail;
import com.meltevia.android.dumbo.entity.SeatSelect;
import com.meltevia.android.dumbo.ui.activity.LoginActivity;
import com.meltevia.android.dumbo.ui.activity.ShowActivity;
import com.meltevia.android.dumbo.ui.activity.ShowDetailActivity;
import com.meltevia.android.dumbo.ui.activity.ShowTheaterSelectActivity;
import com.meltevia.android.dumbo.ui.widget.ShowAdapter;
import com.meltevia.android.dumbo.ui.widget.UserCommentAdapter;
import com.meltevia.android.dumbo.util.DateWeekUtils;

import org.junit.Test;


import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 剧目：列表，收藏与取消（先登录），场次页（日期、分页、收藏与分享菜单），详情 */
public class ShowJobTest extends AppCase {
    /**
     * The minimal success answer, used for the collect and cancel endpoints.
     */
    private static final String OK = "{'code':0,'msg':'ok'}";

    /**
     * A status of '1' marks the on-sale show whose buy button opens its sessions. A '0' show only
     * toasts its label. source_url ends up in the share text.
     */
    private static String show(String id, String name, String status) {
        return "{'play_id':'" + id + "','play_name':'" + name + "','sub_title':'musical','status':'" + status
                + "','label':'即将开售','is_fav':'0','source_url':'http://s/" + id + "'}";
    }

    private void answerShowsAndSessions(String haveNext) throws Exception {
        answer("movie/index", "{'code':0,'data':{'list':[" + show("7", "Dumbo", "1") + "," + show("8", "Pigs", "0") + "]}}");
        // The play_info score of 9 shows as 4.5 stars on the sessions page.
        answer("movie/playTime", "{'code':0,'data':{'start':0,'limit':10,'have_next':'" + haveNext + "','play_info':{'sub_title':'musical','score':9},"
                + "'list':[{'time_id':'1','theatre_name':'Hall A','status':'1'},{'time_id':'2','theatre_name':'Hall B','status':'0'}]}}");
    }

    /**
     * Taps buy on the first row (Dumbo, on sale), then builds the activity from the intent that
     * tap started.
     */
    private ShowTheaterSelectActivity openSessions(ShowActivity shows) throws Exception {
        RecyclerView list = shows.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.tv_show_buy).performClick();
        return open(ShowTheaterSelectActivity.class, next(shows));
    }

    @Test
    public void listFavouriteSessionsAndDetail() throws Exception {
        answerShowsAndSessions("0");
        answer("collect/collect", OK);
        answer("collect/cancelcoll", OK);
        answer("movie/detail", "{'code':0,'data':{'play_info':" + show("7", "Dumbo", "1") + "}}");
        // With an auth present, favouring sends requests instead of asking for login.
        SPUtils.setString("sp_auth", "a1");
        ShowActivity shows = open(ShowActivity.class, null);
        RecyclerView list = shows.findViewById(R.id.recycler_view);
        assertTrue(texts(list).containsAll(asList("Dumbo", "Pigs")));
        View love = list.getChildAt(0).findViewById(R.id.iv_show_love);
        ShowAdapter adapter = (ShowAdapter) list.getAdapter();
        BaseRecyclerViewHolder first = (BaseRecyclerViewHolder) list.findViewHolderForAdapterPosition(0);
        // The next collect call fails. The first tap must therefore leave the show unfavoured, so
        // the second tap sends collect again.
        fail("collect/collect");
        click(love);   //收藏失败：再点仍是收藏
        answer("collect/collect", OK);
        click(love);
        // last() gives the latest request as method, path and query; the collected id is play 7.
        assertEquals("POST /collect/collect type=1&collection_id=7", last());
        // Rebinding the same holder must keep the favoured state, so the third tap cancels.
        adapter.bindViewHolder(first, 0);   //行重绑后仍是已收藏
        click(love);
        assertEquals("POST /collect/cancelcoll type=1&collection_id=7", last());
        list.getChildAt(1).findViewById(R.id.tv_show_buy).performClick();   //未开售：只提示
        assertNull(next(shows));
        assertEquals("即将开售", toast());

        ShowTheaterSelectActivity select = openSessions(shows);
        // Sessions are requested for the first of DateWeekUtils' seven dates, for play 7 from
        // start 0 and area 0.
        assertEquals(asList("GET start=0&limit=10&play_date=" + DateWeekUtils.get7date().get(0) + "&play_id=7&area_id=0 "),
                sent("/movie/playTime"));
        assertTrue(texts(select.findViewById(R.id.recycler_view)).containsAll(asList("Hall A", "Hall B")));
        // A score of 9 is halved to 4.5 on the rating bar.
        assertEquals(4.5f, ((RatingBar) select.findViewById(R.id.ratingbar_show_stars)).getRating(), 0f);
        shadowOf(select).clickMenuItem(R.id.menu_favorite);
        settle();
        assertEquals("收藏成功", toast());
        // There are three collect requests in all: the failed one, the successful list tap and
        // this menu tap.
        assertEquals(3, sent("/collect/collect").size());

        select.findViewById(R.id.iv_play_detail).performClick();
        ShowDetailActivity detail = open(ShowDetailActivity.class, next(select));
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(asList("Dumbo", "musical")));

        adapter.getList().get(1).setLabel("");   //复用的行换成未开售且无标签的剧目：不留“购票”
        adapter.bindViewHolder(first, 1);
        // The reused row, bound to a show that is not on sale and has no label, must have its buy
        // text cleared, not keep the previous row's.
        assertEquals("", ((TextView) first.itemView.findViewById(R.id.tv_show_buy)).getText().toString());
    }

    //评论：复用的行换成无推荐语、图少的评论时，推荐语与第二排图都收起；以列表建的适配器也能显示图
    @Test
    public void detailCommentsRebindAndListAdapter() throws Exception {
        // The first comment has a recommendation and four images; the second has one image and no
        // recommendation.
        answer("theatre_comment/index", "{'code':0,'data':{'start':0,'limit':10,'have_next':'0','list':["
                + "{'content':'a','recomment':'好戏','show_img':['http://i/1','http://i/2','http://i/3','http://i/4']},{'content':'b','show_img':['http://i/5']}]}}");
        ShowDetailActivity detail = open(ShowDetailActivity.class, new Intent().putExtra("intent_play_id", "7"));
        RecyclerView list = list(detail);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Four images overflow into the second image row, so it shows.
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.rl_article).getVisibility());
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.ll_img_comment2).getVisibility());
        list.getAdapter().bindViewHolder(first, 1);
        assertEquals(View.GONE, first.itemView.findViewById(R.id.rl_article).getVisibility());
        assertEquals(View.GONE, first.itemView.findViewById(R.id.ll_img_comment2).getVisibility());

        // Builds a second adapter from the same list and creates and binds a holder outside the
        // RecyclerView.
        UserCommentAdapter adapter = new UserCommentAdapter(detail, ((UserCommentAdapter) list.getAdapter()).getList());
        BaseRecyclerViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        // The first image row holds three images; the first comment's fourth image belongs to the
        // second row.
        assertEquals(3, ((ViewGroup) row.itemView.findViewById(R.id.ll_img_comment)).getChildCount());
    }

    @Test
    public void sessionsPageOnAndMenuAsksLoginAndShares() throws Exception {
        answerShowsAndSessions("1");
        ShowTheaterSelectActivity select = openSessions(open(ShowActivity.class, null));
        RecyclerView list = select.findViewById(R.id.recycler_view);
        // The second page starts at 10 with have_next 0, so no third page follows.
        answer("movie/playTime", "{'code':0,'data':{'start':10,'limit':10,'have_next':'0','play_info':{'sub_title':'musical'},"
                + "'list':[{'time_id':'3','theatre_name':'Hall C','status':'1'}]}}");
        list.smoothScrollBy(0, 100);   //滑到底：下一页
        settle();
        // The second request asks from start 10.
        assertTrue(sent("/movie/playTime").get(1).startsWith("GET start=10&limit=10&"));
        assertTrue(texts(list).containsAll(asList("Hall A", "Hall B", "Hall C")));
        list.smoothScrollBy(0, 100);
        settle();
        // With have_next 0, a further scroll only toasts and sends nothing, leaving two requests.
        assertEquals("已经没有数据了...", toast());
        assertEquals(2, sent("/movie/playTime").size());

        shadowOf(select).clickMenuItem(R.id.menu_favorite);   //未登录：去登录
        assertEquals(LoginActivity.class.getName(), next(select).getComponent().getClassName());
        // Without login, no collect request goes out.
        assertTrue(sent("/collect/collect").isEmpty());
        shadowOf(select).clickMenuItem(R.id.menu_share);
        // The share intent wraps the send intent in EXTRA_INTENT. Its text is the name, sub title
        // and source URL on separate lines.
        Intent share = next(select).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Dumbo\nmusical\nhttp://s/7", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** 后台给的选座详情与剧目详情放进 Bundle，下一个界面原样读回 */
    @Test
    public void aSeatSelectionAndAPlayDetailPassBetweenScreens() throws Exception {
        // Gson builds both objects from JSON. The Bundle is written to a Parcel and read back, so
        // both types, with their nested lists and objects, must survive serialisation.
        Bundle extras = new Bundle();
        extras.putSerializable("seats", new Gson().fromJson(json("{'seat_list':[{'seat_name':'1排1座'}],'price_list':[{'real_price':'60'}],"
                + "'card_list':{'count':1},'coupon_list':{'count':2},'hall_info':{'hall_name':'Hall A'}}"), SeatSelect.class));
        extras.putSerializable("detail", new Gson().fromJson(json("{'movie_image':[{'image_url':'http://s/1.jpg'}]}"), PlayDetail.class));
        Parcel parcel = Parcel.obtain();
        extras.writeToParcel(parcel, 0);
        // The position is rewound first, so reading starts where writing began.
        parcel.setDataPosition(0);
        Bundle read = Bundle.CREATOR.createFromParcel(parcel);
        SeatSelect seats = (SeatSelect) read.getSerializable("seats");
        assertEquals("1排1座 60 1 2 Hall A", seats.getSeat_list().get(0).getSeat_name() + " " + seats.getPrice_list().get(0).getReal_price()
                + " " + seats.getCard_list().getCount() + " " + seats.getCoupon_list().getCount() + " " + seats.getHall_info().getHall_name());
        assertEquals("http://s/1.jpg", ((PlayDetail) read.getSerializable("detail")).getMovie_image().get(0).getImage_url());
    }

    @Test
    public void failedOrEmptyLoadsEndTheirWait() throws Exception {
        answerShowsAndSessions("1");
        ShowTheaterSelectActivity select = openSessions(open(ShowActivity.class, null));
        RecyclerView list = select.findViewById(R.id.recycler_view);
        // The next page request fails.
        fail("movie/playTime");
        list.smoothScrollBy(0, 100);   //下一页失败：不再“加载中”，再滑再取
        settle();
        // Only the two first-page rows remain after the failure.
        assertEquals(2, list.getAdapter().getItemCount());
        answer("movie/playTime", "{'code':0,'data':{'start':10,'limit':10,'have_next':'0','play_info':{},'list':[{'time_id':'3','theatre_name':'Hall C'}]}}");
        list.smoothScrollBy(0, 100);
        settle();
        // Three requests have now gone out: the first page, the failed page and the retried page.
        assertEquals(3, sent("/movie/playTime").size());
        assertTrue(texts(list).contains("Hall C"));

        SwipeRefreshLayout swipe = select.findViewById(R.id.id_swipe_ly);
        fail("movie/playTime");
        // The refresh fails: a fourth request is sent, and the spinner still stops.
        swipeDown(swipe);
        assertEquals(4, sent("/movie/playTime").size());
        assertFalse(swipe.isRefreshing());
        answer("movie/playTime", "{'code':0,'data':{'start':0,'limit':10,'have_next':'0','play_info':{},'list':[]}}");
        swipeDown(swipe);   //刷新后已无场次：旧的不留
        // An empty refresh leaves zero rows and shows tv_empty.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, select.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void aShowNotKeptLocallyIsFavouredAndShared() throws Exception {
        answerShowsAndSessions("0");
        answer("collect/collect", OK);
        answer("collect/cancelcoll", OK);
        SPUtils.setString("sp_auth", "a1");
        // The sessions page is opened directly with only id and name extras, without the show list
        // having been loaded.
        ShowTheaterSelectActivity select = open(ShowTheaterSelectActivity.class,
                new Intent().putExtra("intent_play_id", "7").putExtra("intent_play_Name", "Dumbo"));
        shadowOf(select).clickMenuItem(R.id.menu_favorite);
        settle();
        assertEquals("收藏成功", toast());
        // A second menu tap cancels the favourite.
        shadowOf(select).clickMenuItem(R.id.menu_favorite);
        settle();
        assertEquals("取消收藏成功", toast());
        shadowOf(select).clickMenuItem(R.id.menu_share);
        Intent share = next(select).getParcelableExtra(Intent.EXTRA_INTENT);
        // No source URL is known here, so the share text holds only the name and the sub title
        // taken from the sessions answer.
        assertEquals("Dumbo\nmusical", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
