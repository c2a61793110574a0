/*
 * Exercises the points mall and its orders. It covers the category tabs built from the list
 * answer's nav, opening goods, switching category, and the order list with its detail, exchange
 * and comment actions. It also exchanges from the goods page reached from the home screen. Stored
 * answers set what the local backend returns before the action that triggers each request. The
 * order of clicks around SPUtils.setString matters: before an auth token is stored under sp_auth,
 * comment and exchange lead to the login screen, and only after it do they go on.
 */
package com.meltevia.android.dumbo.lists;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import cn.zhimadi.android.common.lib.util.SPUtils;

import com.meltevia.android.dumbo.AppCase;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.ShowOrderJobTest;
import com.meltevia.android.dumbo.ui.activity.CommentActivity;
import com.meltevia.android.dumbo.ui.activity.GoodsActivity;
import com.meltevia.android.dumbo.ui.activity.GoodsOrderDetailActivity;
import com.meltevia.android.dumbo.ui.activity.LoginActivity;
import com.meltevia.android.dumbo.ui.activity.MainActivity;
import com.meltevia.android.dumbo.ui.activity.WebActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GoodsTest extends AppCase {
    /**
     * One mall answer with two categories (7 玩具, 8 图书) and two goods; the tabs are expected as 全部
     * followed by the nav names in order, and goods 2's shop_price 200 is shown as 200积分.
     */
    private static final String MALL = "{\"nav\":[{\"category_id\":\"7\",\"category_name\":\"玩具\"},{\"category_id\":\"8\",\"category_name\":\"图书\"}],"
            + "\"list\":[{\"goods_id\":\"1\",\"goods_name\":\"积木\",\"shop_price\":\"100\"},{\"goods_id\":\"2\",\"goods_name\":\"绘本\",\"shop_price\":\"200\"}]}";

    private static List<String> tabs(GoodsActivity mall) {
        return texts(mall.findViewById(R.id.tab_layout));
    }

    @Test
    public void mallByCategoryOpensGoods() throws Exception {
        ok("goods/lists", MALL);
        GoodsActivity mall = open(GoodsActivity.class, null);
        assertEquals(Arrays.asList("全部", "玩具", "图书"), tabs(mall));
        // Item 1 is goods 2, so its page shows the name 绘本, the price in points and the exchange
        // button.
        item(mall, 1).performClick();
        assertEquals(Arrays.asList("绘本", "200积分", "兑换"), texts(open(mall, WebActivity.class)));
        ((TabLayout) mall.findViewById(R.id.tab_layout)).getTabAt(2).select();
        settle();
        assertEquals("GET /goods/lists?start=0&limit=10&category_id=8&need_nav=0", last());
    }

    @Test
    public void categoriesAreKeptOrOnlyAllWhenUnanswered() throws Exception {
        // Without a stored answer the tabs fall back to 全部 alone.
        assertEquals(Arrays.asList("全部"), tabs(open(GoodsActivity.class, null)));
        ok("goods/lists", MALL);
        // This open loads and keeps the categories. The next open must show them again, and none
        // of its requests may ask for need_nav=1.
        open(GoodsActivity.class, null);
        int asked = backend.requests().size();
        assertEquals(Arrays.asList("全部", "玩具", "图书"), tabs(open(GoodsActivity.class, null)));
        assertTrue(backend.requests().size() > asked);
        assertFalse(backend.requests().subList(asked, backend.requests().size()).toString().contains("need_nav=1"));
    }

    @Test
    public void ordersDetailAndComment() throws Exception {
        // Order 51 is for goods 1 with status 2 and order 52 for goods 2 with status 3. Below,
        // tv_opt on order 52 opens the goods page for goods 2, while on order 51 it leads to
        // commenting.
        ok("goods_order/readlist", page(0, 0,
                "{\"order_id\":\"51\",\"goods_id\":\"1\",\"order_status\":\"2\"}", "{\"order_id\":\"52\",\"goods_id\":\"2\",\"order_status\":\"3\"}"));
        ok("goods_order/read", "{\"order_id\":\"51\",\"order_sn\":\"G51\",\"goods_name\":\"积木\",\"exchange_price\":\"100\"}");
        ok("goods_comment/comment", "null");
        MainActivity main = start();
        // This list is expected to request status=1, as the next line checks.
        View orders = ShowOrderJobTest.orderList(main, 1);
        assertTrue(sent().contains("GET /goods_order/readlist?status=1&start=0&limit=10"));
        assertEquals("正在刷新...", pulling(orders, 1500));
        settle();
        item(orders, 0).performClick();
        assertTrue(texts(open(main, GoodsOrderDetailActivity.class)).contains("积木\n订单号：G51"));
        assertEquals("GET /goods_order/read?order_id=51", last());
        item(orders, 1).findViewById(R.id.tv_opt).performClick();
        assertEquals("2", next(main, WebActivity.class).getStringExtra("id"));
        //未登录时去评价先登录
        item(orders, 0).findViewById(R.id.tv_opt).performClick();
        next(main, LoginActivity.class);
        SPUtils.setString("sp_auth", "token");
        item(orders, 0).findViewById(R.id.tv_opt).performClick();
        CommentActivity comment = open(main, CommentActivity.class);
        assertTrue(texts(comment).contains("积木"));
        ((EditText) comment.findViewById(R.id.et_comment)).setText("好玩");
        comment.findViewById(R.id.btn_comment).performClick();
        settle();
        // goods_id goes out as a number while order_id stays a string, the score defaults to 5.0
        // and show_img is empty because no picture was added.
        assertEquals("POST /goods_comment/comment {\"goods_id\":1,\"order_id\":\"51\",\"comment_score\":\"5.0\",\"content\":\"好玩\",\"show_img\":[]}", last());
        assertTrue(comment.isFinishing());
    }

    @Test
    public void goodsPageExchanges() throws Exception {
        ok("goods/lists", MALL);
        MainActivity main = start();
        clickable(main.findViewById(R.id.fl_content), "积分商城").performClick();
        GoodsActivity mall = open(main, GoodsActivity.class);
        item(mall, 0).performClick();
        WebActivity goods = open(mall, WebActivity.class);
        click(goods.findViewById(R.id.btn_opt1));
        next(goods, LoginActivity.class);
        SPUtils.setString("sp_auth", "token");
        // A code 0 envelope with msg 兑换成功, which the toast below is expected to show.
        answer("goods/exchange", "{'code':0,'msg':'兑换成功','data':null}");
        click(goods.findViewById(R.id.btn_opt1));
        assertEquals(Arrays.asList("POST null goods_id=1&buy_num=1"), sent("/goods/exchange"));
        assertEquals("兑换成功", toast());
        // After a failing answer, the same button is expected to toast 失败.
        fail("goods/exchange");
        click(goods.findViewById(R.id.btn_opt1));
        assertEquals("失败", toast());
    }
}
