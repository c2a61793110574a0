/*
 * Exercises login and the My tab, which is tab index 3 of MainActivity. A failed and then a
 * successful login run through LoginActivity, after which the stored user appears on resume and
 * each My entry opens its screen. Canned answers are rendered on the coupons, comments and points
 * pages, and settings clear cached categories and log out. logIn() seeds the auth, phone and a
 * UserInfo row directly, so later tests start logged in without the login screen.
 */
package com.meltevia.android.dumbo;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.StubBackend;
import cn.zhimadi.android.common.lib.util.SPUtils;

import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.GoodsCategory;
import com.meltevia.android.dumbo.entity.UserInfo;
import com.meltevia.android.dumbo.ui.activity.CardActivity;
import com.meltevia.android.dumbo.ui.activity.LoginActivity;
import com.meltevia.android.dumbo.ui.activity.MainActivity;
import com.meltevia.android.dumbo.ui.activity.MyCommentActivity;
import com.meltevia.android.dumbo.ui.activity.MyCouponActivity;
import com.meltevia.android.dumbo.ui.activity.MyIntegralManagementActivity;
import com.meltevia.android.dumbo.ui.activity.MyPersonalDataActivity;
import com.meltevia.android.dumbo.ui.activity.MySettingActivity;
import com.meltevia.android.dumbo.ui.activity.SignUpMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 登录与“我的”：未登录与登录后，用户信息、我的评价、代金券、积分、设置与个人资料
 */
public class MyTest extends AppCase {

    /**
     * Sets MainActivity fully up, selects the fourth tab and settles so the My tab has loaded. The
     * controller itself is returned so tests can pause and resume the activity later.
     */
    private ActivityController<MainActivity> myTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) main.get().findViewById(R.id.tab_layout)).getTabAt(3).select();
        settle();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view and returns the class of the activity that tap started, or null when it
     * started none.
     */
    private static Class<?> opened(Activity activity, View view) {
        Intent intent = tap(activity, view);
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    private static Class<?> opened(Activity activity, int id) {
        return opened(activity, activity.findViewById(id));
    }

    /**
     * Writes the same token into preferences and into a UserInfo row keyed by the same phone.
     * Later tests rely on these values together as the logged-in state.
     */
    private static void logIn() {
        SPUtils.setString("sp_auth", "tok");
        SPUtils.setString("sp_phone", "13800000000");
        DatabaseManger.getSession().getUserInfoDao().insertOrReplace(new UserInfo("13800000000", "7", "小明", "", "tok"));
    }

    @Test
    public void logInThenOpenMyPages() throws Exception {
        // The first login attempt is answered with code 1 and a message.
        answer("auth/login", "{'code':1,'msg':'密码错误'}");
        ActivityController<MainActivity> main = myTab();
        assertEquals("登录/注册", text(main.get(), R.id.tv_username));
        // While logged out, tapping the coupon entry starts a screen. next() takes that intent and
        // uses it to build LoginActivity.
        main.get().findViewById(R.id.ll_coupon).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(main.get())).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(" 13800000000 ");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        // The phone was typed with surrounding spaces; the body asserted below shows it sent
        // trimmed.
        login.findViewById(R.id.btn_login).performClick();
        settle();
        assertEquals("密码错误", toast());
        // A failed login shows the server message as a toast and leaves the login screen open.
        assertFalse(login.isFinishing());

        answer("auth/login", "{'code':0,'msg':'登录成功','data':{'phone':'13800000000','user_id':'7','nickname':'小明','auth':'tok'}}");
        login.findViewById(R.id.btn_login).performClick();
        settle();
        assertTrue(login.isFinishing());
        List<StubBackend.Request> requests = backend.requests();
        // The last request is the login form, with the phone trimmed and the password as typed.
        assertEquals("account=13800000000&password=secret&salt=", requests.get(requests.size() - 1).body);

        // Pausing and resuming makes the tab read the user again, now shown by nickname.
        main.pause().resume();
        assertEquals("小明", text(main.get(), R.id.tv_username));
        assertEquals(MyCommentActivity.class, opened(main.get(), R.id.ll_my_evaluate));
        assertEquals(MyIntegralManagementActivity.class, opened(main.get(), R.id.ll_integral_management));
        assertEquals(MyPersonalDataActivity.class, opened(main.get(), R.id.iv_user));
        assertEquals(MySettingActivity.class, opened(main.get(), R.id.ll_setting));
        assertEquals(MyCouponActivity.class, opened(main.get(), R.id.ll_coupon));
        assertEquals(SignUpMessageActivity.class, opened(main.get(), R.id.ll_sign_up_message));

        // Two coupons, order_type 1 and 2. Type 1 renders as a show coupon with its minimum spend,
        // and type 2 as a sunshine-card coupon.
        answer("coupon/my", "{'code':0,'msg':'ok','data':{'have_next':'0','list':["
                + "{'coupon_amount':'20','used_amount':'100','expire_time':'2027-01-31','order_type':1},"
                + "{'coupon_amount':'50','used_amount':'300','expire_time':'2027-02-28','order_type':2}]}}");
        Activity coupons = open(MyCouponActivity.class, null);
        String shown = texts(coupons.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("观剧代金券, 限满100元使用") && shown.contains("阳光卡代金券"));
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        // Tapping the second coupon row, of order_type 2, opens CardActivity.
        assertEquals(CardActivity.class, opened(coupons, list.findViewHolderForAdapterPosition(1).itemView));
    }

    @Test
    public void userInfoIsFetchedWhenOnlyTheAuthIsKnown() throws Exception {
        // Only the auth is stored, so the My tab must fetch user/my. An empty nickname falls back
        // to Dumbo, and the personal data page shows name and phone on two lines.
        SPUtils.setString("sp_auth", "tok");
        answer("user/my", "{'code':0,'msg':'ok','data':{'phone':'13900000000','nickname':''}}");
        MainActivity main = myTab().get();
        assertEquals("Dumbo", text(main, R.id.tv_username));
        assertEquals(MyPersonalDataActivity.class, opened(main, R.id.tv_username));
        assertEquals("Dumbo\n13900000000", text(open(MyPersonalDataActivity.class, null), R.id.tv_content));
    }

    @Test
    public void myCommentsShowShowsAndGoods() throws Exception {
        logIn();
        // A comment with a nonzero play_id renders as a show, with pctime in minutes. A play_id of
        // 0 with goods fields renders as goods priced in points.
        answer("user/comments", "{'code':0,'msg':'ok','data':{'have_next':'0','list':["
                + "{'play_id':12,'play_name':'丑小鸭','pctime':'90','score':8,'content':'好看'},"
                + "{'play_id':0,'goods_id':'5','goods_name':'绘本','shop_price':'300','content':'不错'}]}}");
        String shown = texts(open(MyCommentActivity.class, null).getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("丑小鸭, /90分钟") && shown.contains("绘本, 300积分"));
        // Comments are requested from start 0 in pages of 10, with type 0.
        assertEquals("start=0&limit=10&type=0", backend.requests().get(0).query);
    }

    @Test
    public void pointsShowRulesAndRecordsAndSignIn() throws Exception {
        logIn();
        // One answer supplies the score, sign state and rules; the other supplies the points
        // records.
        answer("user/scoremanage", "{'code':0,'msg':'ok','data':{'score':'120','is_sign':'0','list':[{'title':'签到','content':'+5'}]}}");
        answer("user/scoreinfo", "{'code':0,'msg':'ok','data':{'list':[{'title':'购票','score':'+20','create_time':'12-01'}]}}");
        Activity points = open(MyIntegralManagementActivity.class, null);
        // The content joins score, rules and records with blank lines between blocks and two
        // spaces between fields.
        assertEquals("我的积分：120\n\n积分规则\n签到  +5\n\n积分记录\n购票  +20  12-01", text(points, R.id.tv_content));

        // After signing in, the reloaded scoremanage answer has is_sign 1 and score 125, which the
        // assertions below expect to see.
        answer("user/sign", "{'code':0,'msg':'签到成功','data':{}}");
        answer("user/scoremanage", "{'code':0,'msg':'ok','data':{'score':'125','is_sign':'1'}}");
        assertEquals("签到", text(points, R.id.btn_opt1));
        points.findViewById(R.id.btn_opt1).performClick();
        settle();
        assertEquals("签到成功", toast());
        // Once signed, the button is hidden.
        assertEquals(View.GONE, points.findViewById(R.id.btn_opt1).getVisibility());
        assertTrue(text(points, R.id.tv_content).startsWith("我的积分：125"));
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        logIn();
        // A cached goods category gives the clear-cache button something to delete.
        DatabaseManger.getSession().getGoodsCategoryDao().insertOrReplace(new GoodsCategory("1", "绘本"));
        ActivityController<MainActivity> main = myTab();
        assertEquals("小明", text(main.get(), R.id.tv_username));
        Activity settings = open(MySettingActivity.class, null);
        // btn_opt1 empties that table and shows a toast, and the settings screen stays open.
        settings.findViewById(R.id.btn_opt1).performClick();
        assertEquals(0, DatabaseManger.getSession().getGoodsCategoryDao().count());
        assertEquals("缓存已清除", toast());
        assertFalse(settings.isFinishing());

        // btn_opt2 logs out and finishes the settings screen.
        settings.findViewById(R.id.btn_opt2).performClick();
        assertTrue(settings.isFinishing());
        main.pause().resume();
        assertEquals("登录/注册", text(main.get(), R.id.tv_username));
        // After logout, the points entry leads to LoginActivity again.
        assertEquals(LoginActivity.class, opened(main.get(), R.id.ll_integral_management));
    }
}
