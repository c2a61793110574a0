/*
 * Shows one RecyclerView row per entry of a TreeMap, with each row holding a label and a
 * LinearLayout of area TextViews. Binding walks the map to the entry at the row's position, sets
 * the label from the first area's getP(), and fills, reuses or hides the layout's children. Each
 * area view carries its Area as a tag, and the adapter's shared click handler turns a tapped area
 * into a CitySelect for the activity.
 */
package com.meltevia.android.dumbo.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Area;
import com.meltevia.android.dumbo.entity.CitySelect;
import com.meltevia.android.dumbo.ui.activity.AddressChooseActivity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public  class ProvinceInfoAdapter extends RecyclerView.Adapter<ProvinceInfoAdapter.HistoryItemHolder> implements View.OnClickListener {

    WeakReference<Context> contextRef;
    private TreeMap<String, List<Area>> AreaMap;
    /**
     * Shared across bind calls; after any bind it holds the list of the row bound last.
     */
    private List<Area> groupAreas;
    AddressChooseActivity activity;

    public ProvinceInfoAdapter(AddressChooseActivity activity, Context context, TreeMap<String, List<Area>> map) {
        contextRef = new WeakReference<>(context);
        this.AreaMap = map;
        this.activity = activity;
    }

    @Override
    public HistoryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.item_province_area_layout, parent, false);
        return new HistoryItemHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryItemHolder holder, int position) {
        // 取出第 position 组
        Iterator<Map.Entry<String, List<Area>>> iterator = AreaMap.entrySet().iterator();
        // TreeMap iterates in key order, so position 0 is the smallest key and reaching a row
        // costs position steps.
        int i = 0;
        while (iterator.hasNext()){
            Map.Entry<String, List<Area>> next = iterator.next();
            groupAreas = next.getValue();
            if (i == position){
                break;
            }
            i++;
        }

        //分组
        Area area = groupAreas.get(0);
        // The label comes from element 0, so each group must hold at least one area.
        holder.tvLabel.setText(area.getP());

        //组内地区
        if (groupAreas != null){
            int index = 0;
            for (Area groupedArea : groupAreas) {
                // getChildAt returns null past the current child count, so a new view is inflated
                // and given the click listener only once per slot.
                TextView item = (TextView) holder.llAreaItem.getChildAt(index);
                if (item == null){
                    item = (TextView) LayoutInflater.from(contextRef.get()).inflate(R.layout.item_area_layout, holder.llAreaItem, false);
                    item.setOnClickListener(this);
                    holder.llAreaItem.addView(item);
                }else {
                    item.setVisibility(View.VISIBLE);
                }

                item.setText(groupedArea.getN());
                item.setTag(groupedArea);

                index++;
            }

            // Example: a recycled row that showed 5 areas now binds 3, so hideCount is 2 and
            // children 3 and 4 become GONE but stay attached for later reuse.
            int hideCount = holder.llAreaItem.getChildCount() - index;
            if (hideCount > 0){
                for (int j = 0; j < hideCount; j++) {
                    holder.llAreaItem.getChildAt(index + j).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null map yields zero rows, so binding never runs.
        return AreaMap == null ? 0 : AreaMap.size();
    }

    static class HistoryItemHolder extends RecyclerView.ViewHolder{

        TextView tvLabel;
        LinearLayout llAreaItem;

        public HistoryItemHolder(View view){
            super(view);
            tvLabel = view.findViewById(R.id.tv_label);
            llAreaItem = view.findViewById(R.id.ll_area_item);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag was set during binding, so each clicked view maps to its own Area.
        Area area = (Area)v.getTag();
        CitySelect citySelect = new CitySelect(area.getC());
        citySelect.areaName = area.getN();
        citySelect.areaId = area.getK();
        activity.onCityEvent(citySelect);
    }
}
