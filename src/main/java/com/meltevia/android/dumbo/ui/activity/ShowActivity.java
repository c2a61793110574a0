/*
 * Lists shows in a vertical RecyclerView from one request made when the screen is created. Each
 * successful page is stored in the local database before it is displayed, because other classes
 * look up Show rows there.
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
import com.meltevia.android.dumbo.entity.Show;
import com.meltevia.android.dumbo.service.ShowService;
import com.meltevia.android.dumbo.ui.widget.ShowAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class ShowActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setToolBarTitle("亲子剧场");
        final ShowAdapter adapter = new ShowAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        ShowService.queryShows(0, 20, 0, "", "", "0")
                .subscribe(new MySubscriber<ResponseData<ListData<Show>>>(new Consumer<ResponseData<ListData<Show>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<ListData<Show>> data) throws Exception {
                        // A failed reply changes neither the database nor the list.
                        // insertOrReplaceInTx writes the page in one transaction and overwrites
                        // rows that have the same key, so repeated visits do not duplicate shows.
                        if (data.isSuccess()) {
                            //ShowAdapter 与 ShowTheaterSelectActivity 从库中读取 Show
                            DatabaseManger.getSession().getShowDao().insertOrReplaceInTx(data.getData().getList());
                            // The adapter receives the same list that was just cached, so the rows
                            // on screen are ones that can also be found in the database.
                            adapter.setList(data.getData().getList());
                        }
                    }
                }, null));
    }
}
