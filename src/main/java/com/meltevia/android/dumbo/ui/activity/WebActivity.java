/*
 * Generic detail page that shows either a local record or a web address. One start overload passes
 * an id and a type (news, trip or goods), which onCreate looks up in the local database through
 * DatabaseManger's session to get the title and content text. The other passes a title and URL
 * that are loaded into the WebView. For goods, an exchange button is shown; its click exchanges
 * the item for points, or sends the user to log in first.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.SPUtils;
import cn.zhimadi.android.common.lib.util.StringUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.dao.DaoSession;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.Goods;
import com.meltevia.android.dumbo.entity.News;
import com.meltevia.android.dumbo.entity.OrderGoods;
import com.meltevia.android.dumbo.entity.Trip;
import com.meltevia.android.dumbo.service.GoodsService;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class WebActivity extends BaseToolbarActivity {

    //显示本地库中 id 对应的资讯(news)、旅行(trip)或商品(goods)
    public static void start(Context context, String id, String type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    //显示网页
    public static void start(Context context, String title, String url, String type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        // text stays null unless a matching record is found; title keeps the title extra, which
        // the id-only start never sets, so a missing record leaves both null.
        String text = null;
        DaoSession session = DatabaseManger.getSession();
        if (id != null && "news".equals(type)) {
            News news = session.getNewsDao().load(id);
            if (news != null) {
                title = news.getTitle();
                text = news.getSummary();
            }
        } else if (id != null && "trip".equals(type)) {
            Trip trip = session.getTripDao().load(id);
            if (trip != null) {
                title = trip.getTitle();
                text = trip.getSummary();
            }
        } else if (id != null && "goods".equals(type)) {
            Goods goods = session.getGoodsDao().load(id);
            if (goods != null) {
                title = goods.getGoods_name();
                // The price is followed by the points unit, so 500 becomes 500积分.
                text = goods.getShop_price() + "积分";
            }
            // The button is shown for the goods type even when no record was found for the id.
            showButton(R.id.btn_opt1, "兑换");
        }
        setToolBarTitle(title);
        setContentText(text);
        String url = intent.getStringExtra("url");
        // Only the title-and-URL start sets url, so record pages load nothing into the WebView.
        if (StringUtils.isNotBlank(url)) {
            ((WebView) findViewById(R.id.web_view)).loadUrl(url);
        }
    }

    //兑换商品，未登录先登录
    public void onClick(View v) {
        if (StringUtils.isNotBlank(SPUtils.getString("sp_auth"))) {
            // The id extra must be a decimal integer string, because Integer.parseInt throws
            // otherwise; the second argument is fixed at 1.
            GoodsService.exchangeGoods(Integer.parseInt(getIntent().getStringExtra("id")), 1)
                    .subscribe(new MySubscriber<>(new Consumer<ResponseData<OrderGoods>>() {
                        @Override
                        public void accept(@NonNull ResponseData<OrderGoods> data) throws Exception {
                            // The server message is toasted whether or not the exchange succeeded.
                            ToastUtils.normal(data.getMsg()).show();
                        }
                    }, null));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
