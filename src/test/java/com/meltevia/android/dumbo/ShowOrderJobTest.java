/*
 * Tests the theatre order screens end to end against canned backend answers. order() builds each
 * order's JSON, and orderList() opens the order tab and returns the "全部" list, so the tests drive
 * that list's rows: pay, cancel, comment and open the detail. The detail tests open
 * ShowOrderDetailActivity straight from an Intent that carries order_id. Several tests change the
 * registered answers part way through, so each click reads whatever answer was set last.
 */
package com.meltevia.android.dumbo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.util.SPUtils;

import com.meltevia.android.dumbo.ui.activity.CommentActivity;
import com.meltevia.android.dumbo.ui.activity.MainActivity;
import com.meltevia.android.dumbo.ui.activity.ShowOrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 剧场订单：按状态的列表，支付宝/微信支付（未付），取消，评价，订单详情（二维码、倒计时、退款信息、分享） */
public class ShowOrderJobTest extends AppCase {

    /** 一个订单的 JSON，不带结尾的 }（可再接字段） */
    private static String order(String id, String payStatus, String orderStatus, String payType, String timeLeft) {
        // The object is left open so callers append "}" or extra fields such as 'detail'. For
        // example, order("3", …) gives order_sn SN3, sncode 883 and play_id 7, which the comment
        // and detail checks below rely on.
        return "{'order_id':'" + id + "','order_sn':'SN" + id + "','play_id':'7','play_name':'Dumbo','pay_status':'" + payStatus
                + "','order_status':'" + orderStatus + "','pay_type':'" + payType + "','time_left':'" + timeLeft
                + "','qrcode':'QR','sncode':'88" + id + "','share_title':'Dumbo','share_url':'http://s/o'";
    }

    /** 订单标签页的“全部”列表 */
    static RecyclerView orderList(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting the tab alone does not finish the fragment transaction, so settle() runs
        // before the fragment lookup.
        settle();
        // The order fragment's first child fragment is the one whose list is returned.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content)
                .getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
    }

    /** 在订单栏选择类型（0 剧场、1 商品、2 阳光卡）后的“全部”列表 */
    public static RecyclerView orderList(MainActivity main, int type) throws Exception {
        // The order tab must be showing first, because tv_order_type lives in it.
        orderList(main);
        main.findViewById(R.id.tv_order_type).performClick();
        // The picker is an AlertDialog list, and the item index is the type: 0 theatre, 1 goods, 2
        // sunshine card.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(type);
        // The list is looked up again after the choice instead of reusing the one found before it.
        return orderList(main);
    }

    private static String orderBar(MainActivity main) {
        // Joins the type label with the sliding tabs' texts, for example "剧场 [全部, 待付款, 待使用, 待评价]".
        return ((TextView) main.findViewById(R.id.tv_order_type)).getText() + " " + texts(main.findViewById(R.id.sliding_tab_layout));
    }

    @Test
    public void orderBarSwitchesTypeAndKeepsIt() throws Exception {
        orderList(start(), 2);
        // The second start() still shows the sunshine card type, so the choice made in the first
        // activity is kept.
        MainActivity main = start();   //再次启动：仍是所选的阳光卡订单
        orderList(main);
        assertEquals("阳光卡 [全部, 待付款, 待使用, 已使用]", orderBar(main));
        orderList(main, 0);
        assertEquals("剧场 [全部, 待付款, 待使用, 待评价]", orderBar(main));
        // After switching back to theatre, the last request is the theatre list call.
        assertTrue(last().startsWith("GET /theatre_order/orderList?status="));
    }

    @Test
    public void listPayCancelCommentAndDetail() throws Exception {
        // Order 1 is unpaid with pay_type 1 (Alipay), order 2 is unpaid with pay_type 2 (WeChat),
        // and order 3 is paid with order_status 1, which shows as used.
        answer("theatre_order/orderList", "{'code':0,'data':{'list':[" + order("1", "0", "0", "1", "600") + "},"
                + order("2", "0", "0", "2", "600") + "}," + order("3", "1", "1", "1", "0") + "}]}}");
        answer("theatre_order/pay", "{'code':0,'data':{'pay_data':'signed-1'}}");
        answer("theatre_order/cancelOrder", "{'code':0,'msg':'已取消'}");
        SPUtils.setString("sp_auth", "a1");
        MainActivity main = start();
        RecyclerView list = orderList(main);
        // Opening the list requests at least the status 1 and status 2 pages, each from start 0
        // with limit 10.
        assertTrue(sent("/theatre_order/orderList").containsAll(asList("GET status=1&start=0&limit=10 ", "GET status=2&start=0&limit=10 ")));
        assertEquals(3, list.getChildCount());
        // pulling() samples the header 1500 ms into the pull, before the list answer has arrived.
        assertEquals("正在刷新...", pulling(list, 1500));   //下拉刷新：应答到达前仍在刷新
        settle();
        assertEquals(3, list.getChildCount());

        click(list.getChildAt(0).findViewById(R.id.tv_opt1));   //支付宝去支付：未付
        // The pay answer is swapped to an object-shaped pay_data before the WeChat order is tried.
        answer("theatre_order/pay", "{'code':0,'data':{'pay_data':{'appid':'wx1','prepayid':'p2'}}}");
        click(list.getChildAt(1).findViewById(R.id.tv_opt1));   //微信去支付：未装微信，未付
        // Both pay attempts reached the backend, each posting only its order_id.
        assertEquals(asList("POST null order_id=1", "POST null order_id=2"), sent("/theatre_order/pay"));

        list.getChildAt(0).findViewById(R.id.tv_opt).performClick();
        // Confirming the dialog is what sends cancelOrder.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(asList("POST null order_id=1"), sent("/theatre_order/cancelOrder"));
        assertEquals("已取消", toast());
        // The cancelled row is dropped, so order 3 moves from index 2 to index 1.
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(1).findViewById(R.id.tv_opt1).performClick();   //已使用：去评价
        Intent comment = next(main);
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        // object_id is play_id 7, order_id is 3, and content_type is 2, giving "7|3|2".
        assertEquals("7|3|2", comment.getStringExtra("object_id") + "|" + comment.getStringExtra("order_id") + "|"
                + comment.getIntExtra("content_type", 0));

        // Seat status 0 is expected to show as 等待取票 and status -1 as 退款.
        answer("theatre_order/detail", "{'code':0,'data':" + order("3", "1", "0", "1", "0")
                + ",'detail':[{'seat_name':'A1','status':0},{'seat_name':'A2','status':-1}]}}");
        list.getChildAt(1).performClick();
        ShowOrderDetailActivity detail = open(ShowOrderDetailActivity.class, next(main));
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_qr_code)).getDrawable());
        assertTrue(texts(detail.findViewById(R.id.slv_order)).containsAll(asList(
                "消费密码 :883", "A1", "等待取票", "A2", "退款", "订单号：SN3")));
        detail.findViewById(R.id.iv_share).performClick();
        // The share Intent is a chooser, and the real send Intent is wrapped in its EXTRA_INTENT.
        Intent share = next(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is share_title, a newline, then share_url.
        assertEquals("Dumbo\nhttp://s/o", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rowsShowRefundAndExpiryRepayFailuresCloseTheDialogAndRefreshedRowsShowTheirNumbers() throws Exception {
        // Order 1 is unpaid with 60 seconds left, and order 2 has pay_status 3, which the row
        // shows as 已退款.
        answer("theatre_order/orderList", "{'code':0,'data':{'list':[" + order("1", "0", "0", "1", "60") + "},"
                + order("2", "3", "0", "1", "0") + "}]}}");
        // With cancelOrder set to fail, the cancel below shows the toast 失败 and removes nothing.
        fail("theatre_order/cancelOrder");
        SPUtils.setString("sp_auth", "a1");
        MainActivity main = start();
        RecyclerView list = orderList(main);
        assertTrue(texts(list.getChildAt(1)).contains("已退款"));

        click(list.getChildAt(0).findViewById(R.id.tv_opt1));   //去支付：后台无此应答
        // With no pay answer, the waiting dialog must still close.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ok("theatre_order/pay", "{'pay_data':''}");
        click(list.getChildAt(0).findViewById(R.id.tv_opt1));   //去支付：支付数据为空
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        list.getChildAt(0).findViewById(R.id.tv_opt).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("失败", toast());   //取消被拒
        assertEquals(2, list.getAdapter().getItemCount());

        // Sixty seconds of main-looper time use up order 1's time_left of 60, so its row turns
        // 已过期.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        settle();
        assertTrue(texts(list.getChildAt(0)).contains("已过期"));

        answer("theatre_order/orderList", "{'code':0,'data':{'list':[" + order("3", "1", "1", "1", "0") + "},"
                + order("4", "1", "1", "1", "0") + "}]}}");
        // The refresh replaces both rows with used orders 3 and 4.
        pull(list, 300);   //刷新：两行都是已使用的订单
        for (int i = 0; i < 2; i++) {
            TextView sn = list.getChildAt(i).findViewById(R.id.tv_order_sn);
            // Row i shows order SN(i+3), and its second text is 已使用.
            assertEquals("订单号：SN" + (i + 3) + "|已使用", texts(sn).get(0) + "|" + texts(list.getChildAt(i)).get(1));
            // A refreshed row's order number has no left compound drawable.
            assertNull(sn.getCompoundDrawables()[0]);
        }
    }

    @Test
    public void unpaidDetailRepayRefusedThenTimeRunsOut() throws Exception {
        // time_left is 2, so the detail counts down from two seconds.
        answer("theatre_order/detail", "{'code':0,'data':" + order("4", "0", "0", "1", "2") + "}}");
        answer("theatre_order/pay", "{'code':1,'msg':'订单已超时'}");
        ShowOrderDetailActivity detail = open(ShowOrderDetailActivity.class, new Intent().putExtra("order_id", "4"));
        View repay = detail.findViewById(R.id.ll_re_pay);
        // An unpaid order shows the repay bar and hides the QR code.
        assertEquals(View.VISIBLE, repay.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_qr_code).getVisibility());

        click(detail.findViewById(R.id.btn_repay));
        assertEquals(asList("POST null order_id=4"), sent("/theatre_order/pay"));
        // A refusal with code 1 surfaces the backend's msg as a toast.
        assertEquals("订单已超时", toast());
        // Three seconds is past the two left, so the countdown hides the repay bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, repay.getVisibility());
    }

    @Test
    public void repayWithoutPayDataDoesNotKeepWaiting() throws Exception {
        answer("theatre_order/detail", "{'code':0,'data':" + order("5", "0", "0", "1", "600") + "}}");
        ShowOrderDetailActivity detail = open(ShowOrderDetailActivity.class, new Intent().putExtra("order_id", "5"));
        // No pay answer is registered yet, so the first repay fails.
        click(detail.findViewById(R.id.btn_repay));   //后台无应答
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        answer("theatre_order/pay", "{'code':0,'data':{'pay_data':''}}");
        click(detail.findViewById(R.id.btn_repay));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Both attempts were sent even though neither opened a payment.
        assertEquals(2, sent("/theatre_order/pay").size());

        // pay_type "0" means no pay method was picked, and repay must still not leave a dialog
        // open.
        answer("theatre_order/detail", "{'code':0,'data':" + order("6", "0", "0", "0", "600") + "}}");   //未定支付方式
        detail = open(ShowOrderDetailActivity.class, new Intent().putExtra("order_id", "6"));
        click(detail.findViewById(R.id.btn_repay));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
