/*
 * Runs the card flows end to end against answer files. They cover buying from CardActivity with
 * either pay button; paying, binding and opening rows of the card order list on MainActivity;
 * cancelling unpaid orders and letting one run out; listing my cards; and refunding. Each test
 * checks both the screen and the exact requests the backend received. The PayTask answer is
 * cleared after each test because one test makes Alipay report success.
 */
package com.meltevia.android.dumbo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.util.SPUtils;

import com.alipay.sdk.app.PayTask;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.UserInfo;
import com.meltevia.android.dumbo.ui.activity.CardActivity;
import com.meltevia.android.dumbo.ui.activity.CardBindActivity;
import com.meltevia.android.dumbo.ui.activity.CardOrderDetailActivity;
import com.meltevia.android.dumbo.ui.activity.MainActivity;
import com.meltevia.android.dumbo.ui.activity.MyCardActivity;
import com.meltevia.android.dumbo.ui.activity.MyCardDetailActivity;
import com.meltevia.android.dumbo.ui.activity.RefundActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 阳光卡：购买，卡订单（支付、退款、绑定、详情），我的卡与卡详情 */
public class CardJobTest extends AppCase {

    /**
     * Builds one order row in single-quote JSON: id 1 gives order_sn SN1, card_sn C1 and password
     * P1; pay_type is 2, time_left 600 and is_bind 0 unless a test edits the string.
     */
    private static String order(String id, String payStatus) {
        return "{'order_id':'" + id + "','order_sn':'SN" + id + "','card_name':'Sun','card_sn':'C" + id + "','card_password':'P" + id
                + "','pay_status':'" + payStatus + "','pay_type':'2','time_left':'600','is_bind':'0'}";
    }

    private static String content(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void buyPayBindAndDetail() throws Exception {
        answer("card/detail", "{'code':0,'data':{'card_id':'5','card_name':'Sun','price':'199','card_content':'one year','tips':'own use'}}");
        answer("card/order", "{'code':0,'data':{'pay_data':'signed'}}");
        CardActivity card = open(CardActivity.class, null);
        assertEquals("￥199\none year\nown use", content(card));
        click(card.findViewById(R.id.btn_opt1));   //支付宝：未付
        answer("card/order", "{'code':0,'data':{'pay_data':{'appid':'wx1','prepayid':'p1'}}}");
        click(card.findViewById(R.id.btn_opt2));   //微信：未装微信，未付
        // pay_type 1 for the Alipay button and 2 for WeChat; coupon_sn stays empty and the query
        // prints null for these POST forms.
        assertEquals(asList("POST null card_id=5&pay_type=1&coupon_sn=", "POST null card_id=5&pay_type=2&coupon_sn="), sent("/card/order"));

        // Row 0 is unpaid and row 1 paid but not bound, which decides what each row's tv_opt1
        // does.
        answer("card/orderList", "{'code':0,'data':{'list':[" + order("1", "0") + "," + order("2", "1") + "]}}");
        answer("card/pay", "{'code':0,'data':{'pay_data':{'appid':'wx1','prepayid':'p2'}}}");
        SPUtils.setString("sp_auth", "a1");
        MainActivity main = start();
        RecyclerView list = ShowOrderJobTest.orderList(main, 2);
        // The order list asks for status 1 from start 0 in pages of 10, with an empty body.
        assertTrue(sent("/card/orderList").contains("GET status=1&start=0&limit=10 "));
        click(list.getChildAt(0).findViewById(R.id.tv_opt1));   //去支付
        assertEquals(asList("POST null order_id=1"), sent("/card/pay"));

        list.getChildAt(1).findViewById(R.id.tv_opt1).performClick();   //立即绑定
        CardBindActivity bind = open(CardBindActivity.class, next(main));
        // A code-1 answer toasts its msg and keeps the bind screen open; the code-0 retry below
        // finishes it.
        answer("card/bind", "{'code':1,'msg':'卡密错误'}");
        click(bind.findViewById(R.id.btn_opt1));
        assertEquals("卡密错误", toast());
        assertFalse(bind.isFinishing());
        answer("card/bind", "{'code':0,'msg':'绑定成功'}");
        click(bind.findViewById(R.id.btn_opt1));
        // Both tries send the card_sn and card_password of the tapped row, C2 and P2.
        assertEquals(asList("POST null card_sn=C2&card_password=P2", "POST null card_sn=C2&card_password=P2"), sent("/card/bind"));
        assertTrue(bind.isFinishing());

        answer("card/orderDetail", "{'code':0,'data':" + order("2", "1") + "}");
        list.getChildAt(1).performClick();
        assertEquals("Sun\n订单号：SN2", content(open(CardOrderDetailActivity.class, next(main))));
    }

    @After
    public void unpaidAgain() {
        PayTask.setAnswer(null);
    }

    @Test
    public void unpaidRowsPayCancelAndRunOut() throws Exception {
        // Row 0 is an Alipay order (pay_type 1), row 1 has only 60 seconds left and row 2 is paid;
        // cancelling starts out refused.
        answer("card/orderList", "{'code':0,'data':{'list':[" + order("1", "0").replace("'pay_type':'2'", "'pay_type':'1'") + ","
                + order("2", "0").replace("'600'", "'60'") + "," + order("3", "1") + "]}}");
        fail("card/cancelOrder");
        SPUtils.setString("sp_auth", "a1");
        MainActivity main = start();
        RecyclerView list = ShowOrderJobTest.orderList(main, 2);
        // An empty and a null pay_data must each close the wait dialog without paying.
        ok("card/pay", "{'pay_data':''}");
        click(list.getChildAt(0).findViewById(R.id.tv_opt1));   //支付宝：支付数据为空
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ok("card/pay", "{'pay_data':null}");
        click(list.getChildAt(1).findViewById(R.id.tv_opt1));   //微信：支付数据为空
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        PayTask.setAnswer(Collections.singletonMap("resultStatus", "9000"));
        ok("card/pay", "{'pay_data':'signed'}");
        // A one-element array, so the anonymous observer can increment it.
        final int[] changed = {0};
        // Counts whole-list changes: exactly one after the successful payment shows the list
        // reloaded once.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0]++;
            }
        });
        click(list.getChildAt(0).findViewById(R.id.tv_opt1));   //支付宝：已付，列表刷新
        assertEquals(1, changed[0]);

        list.getChildAt(0).findViewById(R.id.tv_opt).performClick();
        // tv_opt asks for confirmation first; the positive button sends the cancel.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("失败", toast());   //取消被拒
        // Sixty seconds of main-looper time use up row 1's time_left of 60, so its countdown ends
        // and the row shows 已过期.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        settle();
        assertTrue(texts(list.getChildAt(1)).contains("已过期"));

        answer("card/cancelOrder", "{'code':0,'msg':'已取消'}");
        // With cancelling now accepted, row 0 goes away and the rows below move up one.
        list.getChildAt(0).findViewById(R.id.tv_opt).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        TextView sn = list.getChildAt(1).findViewById(R.id.tv_order_sn);   //原过期订单的行，现为已付订单
        assertEquals(asList("订单号：SN3"), texts(sn));
        // Once the row shows the paid order it must have no left drawable.
        assertNull(sn.getCompoundDrawables()[0]);
    }

    @Test
    public void myCardsAndACardsDetail() throws Exception {
        // C1 has no card_name, yet both cards are listed with their numbers and left_times.
        answer("card/myCardList", "{'code':0,'data':{'list':[{'card_sn':'C1','left_times':'10'},{'card_sn':'C2','card_name':'Sun','left_times':'3'}]}}");
        SPUtils.setString("sp_auth", "a1");   //已登录，同 LoginActivity 所存
        SPUtils.setString("sp_phone", "138");
        DatabaseManger.getSession().getUserInfoDao().insertOrReplace(new UserInfo("138", "1", "", "", "a1"));
        MainActivity main = start();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        settle();
        // Tab 3 is selected first so ll_my_card is the one on screen.
        main.findViewById(R.id.ll_my_card).performClick();
        Intent intent = next(main);
        assertEquals(MyCardActivity.class.getName(), intent.getComponent().getClassName());
        MyCardActivity cards = open(MyCardActivity.class, intent);
        // My cards are fetched with type 1 from start 0, ten at a time.
        assertEquals(asList("GET start=0&limit=10&type=1 "), sent("/card/myCardList"));
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        assertTrue(texts(list).containsAll(asList("卡号：C1", "卡号：C2", "10", "3")));
        list.getChildAt(1).performClick();
        assertEquals("卡号：C2", content(open(MyCardDetailActivity.class, next(cards))));
    }

    @Test
    public void refundShowsItsInformationThenRefunds() throws Exception {
        answer("card/refundInfo", "{'code':0,'data':{'title':'Sun','refund_amount':'199','note':'back'}}");
        answer("card/refund", "{'code':0,'msg':'已申请'}");
        RefundActivity refund = open(RefundActivity.class,   //OrderCardAdapter 的“退款”所开
                new Intent().putExtra("order_id", "2").putExtra("order_type", "type_card"));
        // Title, refund_amount and note fill tv_content on separate lines.
        assertEquals("Sun\n退款金额：199\nback", content(refund));
        click(refund.findViewById(R.id.btn_opt1));
        // Submitting posts the order_id taken from the intent and then finishes the screen.
        assertEquals(asList("POST null order_id=2"), sent("/card/refund"));
        assertTrue(refund.isFinishing());
    }
}
