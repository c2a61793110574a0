/*
 * Sectioned list adapter for cities. Header entries use item_city_header and show their header
 * text, while ordinary entries use item_city and show the name of the city wrapped in t.
 */
package com.meltevia.android.dumbo.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.CityEntity;

import java.util.List;

public class CityAdapter extends BaseSectionQuickAdapter<CityEntity, BaseViewHolder> {

    public CityAdapter(List<CityEntity> data) {
        super(R.layout.item_city, R.layout.item_city_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CityEntity item) {
        ((TextView) helper.getView(R.id.tv_name)).setText(item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity item) {
        ((TextView) helper.getView(R.id.tv_name)).setText(item.t.name);
    }
}
