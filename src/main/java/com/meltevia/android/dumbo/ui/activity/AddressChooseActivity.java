/*
 * Lists provinces from DumboApp.areaInfoVoMap so the user can pick a trip area. The adapter calls
 * back onCityEvent, which saves the chosen area id under sp_trip_area_id and closes the screen.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.zhimadi.android.common.lib.util.SPUtils;

import com.meltevia.android.dumbo.DumboApp;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.CitySelect;
import com.meltevia.android.dumbo.ui.widget.ProvinceInfoAdapter;

public class AddressChooseActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setToolBarTitle("选择地区");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as both of the first two arguments, and the adapter reads the
        // shared area map held by DumboApp.
        recyclerView.setAdapter(new ProvinceInfoAdapter(this, this, DumboApp.areaInfoVoMap));
    }

    //ProvinceInfoAdapter 点击地区时回调
    public void onCityEvent(CitySelect citySelect) {
        // areaId is a string parsed with Integer.parseInt, so a non-numeric or out-of-range id
        // throws NumberFormatException before finish runs and the screen stays open.
        SPUtils.setInt("sp_trip_area_id", Integer.parseInt(citySelect.areaId));
        finish();
    }
}
