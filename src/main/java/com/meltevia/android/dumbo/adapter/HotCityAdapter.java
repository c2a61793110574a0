/*
 * Grid adapter for hot cities that sets each cell's name and adjusts its right margin so that
 * cells line up in rows of three.
 */
package com.meltevia.android.dumbo.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.CityInfo;
import com.meltevia.android.dumbo.util.DensityUtil;

import java.util.List;

public class HotCityAdapter extends BaseQuickAdapter<CityInfo, BaseViewHolder> {

    public HotCityAdapter(@Nullable List<CityInfo> data) {
        super(R.layout.item_head_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityInfo item) {
        ((TextView) helper.getView(R.id.tv_name)).setText(item.name);
        View view = helper.getView(R.id.container);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Layout positions 2, 5, 8 and so on are the last cell of each group of three, so they get
        // no right margin. Every other position gets 10dp converted to pixels; for example,
        // position 4 gets the gap.
        if (helper.getLayoutPosition() % 3 == 2) {
            lp.rightMargin = 0;
        } else {
            lp.rightMargin = DensityUtil.dip2px(mContext, 10);
        }
        // Reassigning the params makes the view lay out again with the new margin. Because holders
        // are recycled, both branches must set the margin.
        view.setLayoutParams(lp);
    }
}
