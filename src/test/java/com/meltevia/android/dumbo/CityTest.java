/*
 * Tests CityPickerActivity on its own and with MainActivity. Tapping tv_city starts the picker for
 * a result, and a choice finishes it with RESULT_OK and the name in the city extra, as chosen()
 * checks. The first test hands that result back by hand, then checks the home screen shows the
 * city, stores it and reloads index/index with it.
 */
package com.meltevia.android.dumbo;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.util.SPUtils;

import com.meltevia.android.dumbo.ui.activity.CityPickerActivity;
import com.meltevia.android.dumbo.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLEncoder;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * 城市：CityPickerActivity 的城市列表、热门城市、搜索、字母索引；选中的城市让首页重新加载
 */
public class CityTest extends AppCase {

    private static CityPickerActivity picker() {
        return Robolectric.buildActivity(CityPickerActivity.class).setup().get();
    }

    private static String chosen(Activity picker) {
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getStringExtra("city");
    }

    @Test
    public void aSearchedCityBecomesTheHomeCity() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.tv_city).performClick();
        // Kept so the picker's result can be delivered to main under the same request intent.
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, open.intent).setup().get();
        ((EditText) picker.findViewById(R.id.etv_search)).setText("州");
        // Runs the queued search so rv_search shows the matches for 州 in list order.
        shadowOf(Looper.getMainLooper()).idle();
        View results = picker.findViewById(R.id.rv_search);
        assertEquals("[广州, 杭州, 苏州, 温州]", texts(results).toString());
        clickable(results, "杭州").performClick();

        shadowOf(main).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertEquals("杭州", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("杭州", SPUtils.getString("sp_locate_city"));
        // Index 1, because the first index/index request came from start(); the reload carries the
        // city URL-encoded.
        assertEquals("GET city=" + URLEncoder.encode("杭州", "UTF-8") + " ", sent("/index/index").get(1));
    }

    @Test
    public void listHotCitiesAndSearchChooseOnlyCities() {
        CityPickerActivity picker = picker();
        View list = picker.findViewById(R.id.rv);
        // Tapping the letter B entry must leave the picker open; only city rows choose.
        clickable(list, "B").performClick();
        assertFalse(picker.isFinishing());
        clickable(list, "保定").performClick();
        assertEquals("保定", chosen(picker));

        picker = picker();
        // A hot city chooses just as a list row does.
        clickable(picker.findViewById(R.id.rv), "深圳").performClick();
        assertEquals("深圳", chosen(picker));

        picker = picker();
        EditText search = picker.findViewById(R.id.etv_search);
        search.setText("无此城");
        // img_close clears the query and hides the result list.
        picker.findViewById(R.id.img_close).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, picker.findViewById(R.id.rv_search).getVisibility());
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp")
    public void theIndexBarBringsTheLetterToTheTop() {
        // The 600 dp screen set above keeps the list scrollable, so the letter can reach the top.
        CityPickerActivity picker = picker();
        View bar = picker.findViewById(R.id.mIndexBar);
        long now = SystemClock.uptimeMillis();
        // y is the middle of slot 18, counting from 0, of 27 equal slots on the bar: a 540 px bar
        // gives 540 / 27 * 18.5 = 370.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, bar.getHeight() / 27f * 18.5f, 0));
        // Two seconds of looper time let the list finish scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LinearLayoutManager layout = (LinearLayoutManager) ((RecyclerView) picker.findViewById(R.id.rv)).getLayoutManager();
        View top = layout.findViewByPosition(layout.findFirstVisibleItemPosition());
        assertEquals("S", ((TextView) top.findViewById(R.id.tv_name)).getText().toString());
    }
}
