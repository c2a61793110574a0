package com.meltevia.android.dumbo.lists;

import android.support.v4.app.FragmentActivity;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;

import com.meltevia.android.dumbo.AppCase;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.MsgInfo;
import com.meltevia.android.dumbo.service.MessageService;
import com.meltevia.android.dumbo.ui.activity.CompetitionActivity;
import com.meltevia.android.dumbo.ui.activity.CompetitionDetailActivity;
import com.meltevia.android.dumbo.ui.activity.GoodsDetailActivity;
import com.meltevia.android.dumbo.ui.activity.GoodsOrderDetailActivity;
import com.meltevia.android.dumbo.ui.activity.LectureActivity;
import com.meltevia.android.dumbo.ui.activity.LectureSignUpActivity;
import com.meltevia.android.dumbo.ui.activity.ShowOrderDetailActivity;
import com.meltevia.android.dumbo.ui.activity.VideoActivity;
import com.meltevia.android.dumbo.ui.fragment.MySignUpListFragment;
import com.meltevia.android.dumbo.ui.widget.MessageAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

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
        assertTrue(texts(item(votes, 1)).containsAll(Arrays.asList("已结束", "5Nora1")));
        item(votes, 1).performClick();
        next(votes, GoodsDetailActivity.class);
    }

    //报名列表与消息列表尚无界面承载：报名列表放进空白界面，消息换用它的列表
    @Test
    public void signUpsAndMessagesWithoutTheirScreen() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MySignUpListFragment.newInstance("讲座")).commitNow();
        settle();
        assertEquals(5, list(host).getAdapter().getItemCount());
        item(host, 4).performClick();
        next(host, CompetitionDetailActivity.class);
        pull(host, -1500);
        assertEquals(10, list(host).getAdapter().getItemCount());

        ok("notify/index", page(0, 0, "{\"title\":\"兑换成功\",\"order_id\":\"51\",\"order_type\":\"3\"}",
                "{\"title\":\"购票成功\",\"order_id\":\"61\",\"order_type\":\"1\"}", "{\"title\":\"系统消息\"}"));
        MessageAdapter adapter = new MessageAdapter(host, 1);
        list(host).setAdapter(adapter);
        MessageService.queryMessage(1, 0, 10).subscribe(new MySubscriber<ResponseData<ListData<MsgInfo>>>(
                data -> adapter.setList(data.getData().getList()), null));
        settle();
        assertEquals("GET /notify/index?type=1&start=0&limit=10", last());
        item(host, 0).findViewById(R.id.tv_see_detail).performClick();
        assertEquals("51", next(host, GoodsOrderDetailActivity.class).getStringExtra("order_id"));
        item(host, 1).findViewById(R.id.tv_see_detail).performClick();
        next(host, ShowOrderDetailActivity.class);
        item(host, 2).findViewById(R.id.tv_see_detail).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
