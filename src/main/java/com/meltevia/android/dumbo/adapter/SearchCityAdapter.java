/*
 * Flat list adapter for city search results that reuses the item_city row layout from the
 * sectioned CityAdapter and shows only each city's name.
 */
package com.meltevia.android.dumbo.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.CityInfo;

import java.util.List;

public class SearchCityAdapter extends BaseQuickAdapter<CityInfo, BaseViewHolder> {

    public SearchCityAdapter(@Nullable List<CityInfo> data) {
        super(R.layout.item_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityInfo item) {
        ((TextView) helper.getView(R.id.tv_name)).setText(item.name);
    }
}
