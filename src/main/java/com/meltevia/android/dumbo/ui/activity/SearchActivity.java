/*
 * Searches one of three categories by keyword. At start it shows hot words from SearchService and
 * the ten newest local history entries as clickable words; clicking one fills the search box and
 * searches. search reads the trimmed box text, ignores empty input, records it in history and
 * requests results for the current tab. Successful results are written into the local trip and
 * goods tables before the adapter's list is replaced, and changing tab clears the list and
 * searches again.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.dao.SearchHistoryDao;
import com.meltevia.android.dumbo.entity.Goods;
import com.meltevia.android.dumbo.entity.SearchHistory;
import com.meltevia.android.dumbo.entity.SearchResult;
import com.meltevia.android.dumbo.entity.SearchResultList;
import com.meltevia.android.dumbo.entity.Trip;
import com.meltevia.android.dumbo.service.SearchService;
import com.meltevia.android.dumbo.ui.widget.SearchRecordAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseToolbarActivity {
    //0 剧场，1 旅行，2 商品（SearchRecordAdapter 按此显示）
    private int typeId = 0;
    private String keyWord = "";
    private EditText et_search;
    private SearchRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setToolBarTitle("搜索");
        et_search = findViewById(R.id.et_search);
        // Built with the starting category; changing tab only replaces the adapter's list, never
        // the adapter.
        adapter = new SearchRecordAdapter(this, typeId);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        for (String title : new String[]{"剧场", "旅行", "商品"}) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // Attached after the tabs are added, so selecting the first tab during setup triggers no
        // search.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                typeId = tab.getPosition();
                // Old results are cleared first, so with an empty box the list stays empty because
                // search returns early.
                adapter.setList(new ArrayList<SearchResult>());
                search();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        SearchService.queryHotSearch()
                .subscribe(new MySubscriber<ResponseData<List<String>>>(new Consumer<ResponseData<List<String>>>() {
                    @Override
                    public void accept(@NonNull ResponseData<List<String>> data) throws Exception {
                        // Only a successful, non-null word list is shown; otherwise the hot words
                        // area stays empty.
                        if (data.isSuccess() && data.getData() != null) {
                            addWords(R.id.ll_hot, data.getData());
                        }
                    }
                }, null));
        List<String> history = new ArrayList<>();
        for (SearchHistory searchHistory : DatabaseManger.getSession().getSearchHistoryDao().queryBuilder()
                .orderDesc(SearchHistoryDao.Properties.Time).limit(10).list()) {
            history.add(searchHistory.getKey_word());
        }
        addWords(R.id.ll_history, history);
    }

    //热门搜索与搜索记录，点击即搜索
    private void addWords(int layoutId, List<String> words) {
        LinearLayout layout = findViewById(layoutId);
        for (final String word : words) {
            TextView textView = new TextView(this);
            textView.setText(word);
            // setPadding takes pixels, so this spacing is not scaled by screen density.
            textView.setPadding(24, 12, 24, 12);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The word goes into the box first because search reads its text from there.
                    et_search.setText(word);
                    search();
                }
            });
            layout.addView(textView);
        }
    }

    /**
     * Public with a single View parameter, which is the signature a layout's android:onClick
     * attribute needs.
     */
    public void onClick(View v) {
        search();
    }

    private void search() {
        keyWord = et_search.getText().toString().trim();
        if (keyWord.isEmpty()) {
            return;
        }
        // History is stored before the request, so the word is recorded even when the search
        // fails.
        DatabaseManger.getSession().getSearchHistoryDao().insertOrReplace(new SearchHistory(keyWord, System.currentTimeMillis()));
        //SearchService.search 的第三个参数是关键字，第四个是类型
        SearchService.search(0, 20, keyWord, String.valueOf(typeId))
                .subscribe(new MySubscriber<ResponseData<SearchResultList>>(new Consumer<ResponseData<SearchResultList>>() {
                    @Override
                    public void accept(@NonNull ResponseData<SearchResultList> data) throws Exception {
                        if (data.isSuccess()) {
                            //WebActivity 从库中读取旅行与商品
                            for (SearchResult r : data.getData().getList()) {
                                // A result may carry both ids; each id present stores it in the
                                // matching table, replacing any row with the same key.
                                if (r.getArticle_id() != null) {
                                    DatabaseManger.getSession().getTripDao().insertOrReplace(new Trip(r.getArticle_id(), r.getTitle(), r.getSummary(), r.getImg(), r.getAddtime(), r.getLight(), r.getComment_num()));
                                }
                                if (r.getGoods_id() != null) {
                                    DatabaseManger.getSession().getGoodsDao().insertOrReplace(new Goods(r.getGoods_id(), r.getGoods_name(), r.getShop_price(), r.getThumb_img()));
                                }
                            }
                            // Replaces the shown list with the new results rather than appending
                            // to it.
                            adapter.setList(data.getData().getList());
                        }
                    }
                }, null));
    }

    /**
     * Expose the current category and the last searched word to callers.
     */
    public int getTypeId() {
        return typeId;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
