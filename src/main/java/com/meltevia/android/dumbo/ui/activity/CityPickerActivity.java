/*
 * Screen for picking a city, which returns the chosen name to its caller. initData fills mDataList
 * from the city.json asset as a flat list: each group's title row is followed by its city rows.
 * That list backs both the main list and the search filter. initHeader builds a grid of fixed hot
 * cities that sits above the main list as a header view. The hot grid, the main list and the
 * search results all end in onCitySelect, which finishes the screen with the name.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.adapter.CityAdapter;
import com.meltevia.android.dumbo.adapter.HotCityAdapter;
import com.meltevia.android.dumbo.adapter.SearchCityAdapter;
import com.meltevia.android.dumbo.entity.CityEntity;
import com.meltevia.android.dumbo.entity.CityInfo;
import com.meltevia.android.dumbo.ui.view.IndexBar;
import com.meltevia.android.dumbo.util.ReadAssetsJsonUtil;
import com.meltevia.android.dumbo.util.TopSmoothScroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityPickerActivity extends BaseToolbarActivity {

    private EditText mEtvSearch;
    private IndexBar mIndexBar;
    private View mHeaderView;
    private ImageView mImgClose;
    private RecyclerView mSearchRv;
    private CityAdapter mAdapter;
    private SearchCityAdapter mSearchAdapter;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRv;

    /**
     * Flat list in display order: a header row for each group, then that group's city rows. Click
     * handling, search and index jumps all scan it by position.
     */
    private List<CityEntity> mDataList = new ArrayList<>();
    /**
     * Current search matches. It is cleared and refilled on each non-empty edit and read by the
     * search click handler.
     */
    private List<CityInfo> mSearchList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        setToolBarTitle("选择城市");

        mEtvSearch = findViewById(R.id.etv_search);
        mIndexBar = findViewById(R.id.mIndexBar);
        mSearchRv = findViewById(R.id.rv_search);
        mSearchRv.setVisibility(View.GONE);
        mImgClose = findViewById(R.id.img_close);
        // Both init calls run before the adapter is built. The adapter is created over mDataList
        // and is never notified of a later reload, and setHeaderView needs mHeaderView to already
        // exist.
        initData();
        initHeader();

        mRv = findViewById(R.id.rv);
        mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new CityAdapter(mDataList);
        mAdapter.setHeaderView(mHeaderView);
        mRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into mDataList. Header rows are
                // ignored, so tapping a group title does nothing.
                CityEntity cityEntity = mDataList.get(position);
                if (!cityEntity.isHeader) {
                    onCitySelect(cityEntity.t.name);
                }
            }
        });


        mSearchRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter = new SearchCityAdapter(mSearchList);
        mSearchRv.setAdapter(mSearchAdapter);

        mEtvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching uses String.contains, a plain case-sensitive substring test. It scans
                // every city row on each edit, skipping header rows, so group titles never appear
                // in the results. For example, typing "州" matches both 广州 and 杭州.
                String content = mEtvSearch.getText().toString();
                // An empty field only hides the results and the close icon. mSearchList keeps its
                // old entries until the next non-empty search or a tap on close.
                if (TextUtils.isEmpty(content)) {
                    mSearchRv.setVisibility(View.GONE);
                    mImgClose.setVisibility(View.GONE);
                } else {
                    mSearchList.clear();
                    for (int i = 0; i < mDataList.size(); i++) {
                        CityEntity cityEntity = mDataList.get(i);
                        if (!cityEntity.isHeader) {
                            if (cityEntity.t.name.contains(content)) {
                                mSearchList.add(cityEntity.t);
                            }
                        }
                    }
                    mSearchRv.setVisibility(View.VISIBLE);
                    mImgClose.setVisibility(View.VISIBLE);
                    mSearchAdapter.notifyDataSetChanged();
                }
            }
        });

        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onCitySelect(mSearchList.get(position).name);
            }
        });

        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged with empty content, which hides
                // the same views again.
                mEtvSearch.setText("");
                mImgClose.setVisibility(View.GONE);
                mSearchRv.setVisibility(View.GONE);
                mSearchList.clear();
            }
        });

        mIndexBar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                // If no group title equals the pressed letter, position stays 0. The scroll then
                // goes to adapter position 1, which is the first row after the hot-city header.
                int position = 0;
                for (int i = 0; i < mDataList.size(); i++) {
                    CityEntity cityEntity = mDataList.get(i);
                    if (cityEntity.isHeader && cityEntity.header.equals(text)) {
                        position = i;
                        break;
                    }
                }
                TopSmoothScroller mScroller = new TopSmoothScroller(CityPickerActivity.this);
                // +1 跳过列表顶部的热门城市头部视图
                mScroller.setTargetPosition(position + 1);
                // An example: if the "B" title row sits at index 5 in mDataList, the scroller
                // targets adapter position 6.
                mLayoutManager.startSmoothScroll(mScroller);
            }

            @Override
            public void onMotionEventEnd() {

            }
        });
    }

    private void initHeader() {
        // These nine fixed names fill a three-column grid, so it shows as three rows. Each entry
        // is a CityInfo carrying only a name.
        List<String> hotCitys = Arrays.asList("北京", "上海", "广州", "深圳",
                "杭州", "南京", "天津", "武汉", "重庆");
        final List<CityInfo> hotCityList = new ArrayList<>();
        for (int i = 0; i < hotCitys.size(); i++) {
            CityInfo cityInfo = new CityInfo();
            cityInfo.name = hotCitys.get(i);
            hotCityList.add(cityInfo);
        }

        // The view is inflated with a null parent and becomes the main adapter's header. That is
        // why index jumps add 1 to the data position.
        mHeaderView = getLayoutInflater().inflate(R.layout.view_city_hot, null);
        RecyclerView rv = mHeaderView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        HotCityAdapter adapter = new HotCityAdapter(hotCityList);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                onCitySelect(hotCityList.get(i).name);
            }
        });
    }

    private void initData() {
        try {
            mDataList.clear();
            // Each array element is expected to be an object with a "title" string and a "lists"
            // array of city name strings.
            JSONArray jsonArray = ReadAssetsJsonUtil.getJSONObject("city.json", this);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject group = jsonArray.getJSONObject(i);
                String header = group.getString("title");
                JSONArray item = group.getJSONArray("lists");

                // The group's title row is added before its cities. The index bar's lookup depends
                // on this order, because it finds a group by matching the title text.
                CityEntity cityEntity1 = new CityEntity(true, header);

                mDataList.add(cityEntity1);

                for (int j = 0; j < item.length(); j++) {
                    String name = item.getString(j);

                    CityInfo cityInfo = new CityInfo();
                    cityInfo.name = name;
                    CityEntity cityEntity = new CityEntity(cityInfo);

                    mDataList.add(cityEntity);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Hands the name back to the caller under the "city" extra with RESULT_OK, then closes the
     * screen. It is the only exit path from all three lists.
     */
    private void onCitySelect(String citySelect) {
        Intent intent = new Intent();
        intent.putExtra("city", citySelect);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
