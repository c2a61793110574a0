/*
 * Builds the points mall's tabbed pager: one fixed tab for all goods plus one tab per goods
 * category. Categories come from the local database when any rows are stored; otherwise a first
 * page of goods is requested, and the category list returned with it is saved and used. On
 * success, on a reply without categories and on a request error alike, showCategories is reached,
 * so the pager always gets at least the all-goods tab.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.dao.GoodsCategoryDao;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.GoodsCategory;
import com.meltevia.android.dumbo.entity.GoodsList;
import com.meltevia.android.dumbo.service.GoodsService;
import com.meltevia.android.dumbo.ui.fragment.GoodsListFragment;
import com.meltevia.android.dumbo.ui.widget.ViewPagerAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GoodsActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        setToolBarTitle("积分商城");
        //商品分类（need_nav=1 时随列表返回）缓存在库中，设置里清除缓存时删除
        final GoodsCategoryDao dao = DatabaseManger.getSession().getGoodsCategoryDao();
        List<GoodsCategory> categories = dao.loadAll();
        // A non-empty cache skips the network call entirely, so the tabs only change after the
        // stored rows are removed.
        if (!categories.isEmpty()) {
            showCategories(categories);
            return;
        }
        // Only the nav list of this reply is used; the goods page it returns is ignored here.
        GoodsService.queryGoods(0, 10, 0, 1)
                .subscribe(new MySubscriber<ResponseData<GoodsList>>(new Consumer<ResponseData<GoodsList>>() {
                    @Override
                    public void accept(@NonNull ResponseData<GoodsList> data) throws Exception {
                        // A failed reply and a missing nav list both fall back to an empty list,
                        // which leaves just the all-goods tab; nothing is written to the database,
                        // so the next launch asks the server again.
                        List<GoodsCategory> nav = data.isSuccess() ? data.getData().getNav() : null;
                        if (nav != null) {
                            dao.insertOrReplaceInTx(nav);
                        }
                        showCategories(nav != null ? nav : new ArrayList<GoodsCategory>());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        showCategories(new ArrayList<GoodsCategory>());
                    }
                }));
    }

    //“全部”加每个分类一页
    private void showCategories(List<GoodsCategory> categories) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("全部");
        // "0" is the category id this screen uses for the all-goods page; each real category then
        // gets its own page keyed by its id, in the order the list gives.
        fragments.add(GoodsListFragment.newInstance("0"));
        for (GoodsCategory category : categories) {
            titles.add(category.getCategory_name());
            fragments.add(GoodsListFragment.newInstance(category.getCategory_id()));
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), titles, fragments));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
