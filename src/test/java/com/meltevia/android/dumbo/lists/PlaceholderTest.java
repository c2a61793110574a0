/*
 * Checks lists whose rows open other screens. The video, lecture and competition lists are tested
 * with rows present without any stored answer. The message screen has two tabs that load
 * notify/index by type. On the system tab the detail button expands and collapses the text; on the
 * order tab it opens the order named in the row. The last part replaces RxJava's io scheduler with
 * a TestScheduler, so the refresh answer is held back until triggerActions releases it.
 */
package com.meltevia.android.dumbo.lists;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.meltevia.android.dumbo.AppCase;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.ui.activity.CompetitionActivity;
import com.meltevia.android.dumbo.ui.activity.CompetitionDetailActivity;
import com.meltevia.android.dumbo.ui.activity.GoodsDetailActivity;
import com.meltevia.android.dumbo.ui.activity.GoodsOrderDetailActivity;
import com.meltevia.android.dumbo.ui.activity.LectureActivity;
import com.meltevia.android.dumbo.ui.activity.LectureSignUpActivity;
import com.meltevia.android.dumbo.ui.activity.MainActivity;
import com.meltevia.android.dumbo.ui.activity.MessageActivity;
import com.meltevia.android.dumbo.ui.activity.ShowOrderDetailActivity;
import com.meltevia.android.dumbo.ui.activity.VideoActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaceholderTest extends AppCase {

    @Test
    public void listsOpenTheirScreens() throws Exception {
        VideoActivity videos = open(VideoActivity.class, null);
        assertEquals(5, list(videos).getAdapter().getItemCount());
        item(videos, 4).performClick();
        next(videos, CompetitionDetailActivity.class);

        LectureActivity lectures = open(LectureActivity.class, null);
        item(lectures, 0).findViewById(R.id.tv_join).performClick();
        next(lectures, LectureSignUpActivity.class);

        CompetitionActivity votes = open(CompetitionActivity.class, null);
        // Row 1 is an ended entry; clicking it opens the goods detail screen.
        assertTrue(texts(item(votes, 1)).containsAll(Arrays.asList("已结束", "5Nora1")));
        item(votes, 1).performClick();
        next(votes, GoodsDetailActivity.class);
        // The label view is kept, then the same holder is rebound for position 2, so the label
        // must be rewritten to 进行中 instead of keeping row 1's 已结束.
        TextView label = item(votes, 1).findViewById(R.id.tv_sing_up_label);
        list(votes).getAdapter().bindViewHolder(list(votes).findViewHolderForAdapterPosition(1), 2);   //复用的行
        assertEquals("进行中", label.getText().toString());
    }

    //消息：首页栏的“消息”，系统消息与订单消息两个标签，订单消息的查看详情打开其订单
    @Test
    public void messagesByTypeOpenTheirOrders() throws Exception {
        // Three messages: order 51 of order_type 3, order 61 of order_type 1, and a plain system
        // message. has-next is on, so a pull up asks for offset 10. The same answer serves both
        // tabs and the next page.
        ok("notify/index", page(0, 1, "{\"title\":\"兑换成功\",\"order_id\":\"51\",\"order_type\":\"3\"}",
                "{\"title\":\"购票成功\",\"order_id\":\"61\",\"order_type\":\"1\"}", "{\"title\":\"系统消息\",\"content\":\"内容\"}"));
        MainActivity main = start();
        main.findViewById(R.id.tv_message).performClick();
        MessageActivity messages = open(main, MessageActivity.class);
        assertEquals("GET /notify/index?type=0&start=0&limit=10", last());
        // On the system tab even a row with an order shows the expand label.
        assertEquals("展开", ((TextView) item(messages, 0).findViewById(R.id.tv_see_detail)).getText().toString());
        TextView content = item(messages, 2).findViewById(R.id.tv_sub_title);
        assertEquals(1, content.getMaxLines());
        item(messages, 2).findViewById(R.id.tv_see_detail).performClick();   //展开
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        item(messages, 2).findViewById(R.id.tv_see_detail).performClick();   //收起
        assertEquals(1, content.getMaxLines());
        ((TabLayout) messages.findViewById(R.id.tab_layout)).getTabAt(1).select();
        settle();
        assertEquals("GET /notify/index?type=1&start=0&limit=10", last());
        pull(messages, -1500);
        assertEquals("GET /notify/index?type=1&start=10&limit=10", last());
        // The same three rows arrive for offset 0 and offset 10, so 3 + 3 = 6.
        assertEquals(6, list(messages).getAdapter().getItemCount());
        // On the order tab, order_type 3 opens the goods order detail with order_id 51, order_type
        // 1 opens the show order detail, and the row without an order starts nothing.
        item(messages, 0).findViewById(R.id.tv_see_detail).performClick();
        assertEquals("51", next(messages, GoodsOrderDetailActivity.class).getStringExtra("order_id"));
        item(messages, 1).findViewById(R.id.tv_see_detail).performClick();
        next(messages, ShowOrderDetailActivity.class);
        item(messages, 2).findViewById(R.id.tv_see_detail).performClick();
        assertNull(shadowOf(messages).getNextStartedActivity());
        //下拉刷新：应答到来之前头部一直是“正在刷新...”
        TestScheduler io = new TestScheduler();
        // From here io work waits on the test scheduler, so the header can be seen before the
        // answer is delivered.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        pull(messages, 1500);
        assertTrue(texts(messages).contains("正在刷新..."));
        io.triggerActions();
        settle();
        assertTrue(texts(messages).contains("刷新完成"));
    }
}
