/*
 * Lists news items in a vertical RecyclerView from one request made when the screen is created.
 * Each successful page is also written to the local database before the list is shown, so that
 * other screens can read the items from there.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.News;
import com.meltevia.android.dumbo.service.NewsService;
import com.meltevia.android.dumbo.ui.widget.NewsAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class NewsActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setToolBarTitle("资讯");
        final NewsAdapter adapter = new NewsAdapter(this, false);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        NewsService.queryNews(0, 20)
                .subscribe(new MySubscriber<ResponseData<ListData<News>>>(new Consumer<ResponseData<ListData<News>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ListData<News>> data) throws Exception {
                        // On failure neither the database nor the list changes.
                        // insertOrReplaceInTx writes the whole page in one transaction and
                        // replaces rows that have the same key.
                        if (data.isSuccess()) {
                            //WebActivity 从库中读取资讯
                            DatabaseManger.getSession().getNewsDao().insertOrReplaceInTx(data.getData().getList());
                            // The same list object feeds both the cache and the adapter, so what
                            // is stored matches what is displayed.
                            adapter.setList(data.getData().getList());
                        }
                    }
                }, null));
    }
}
