/*
 * Loads area records from the areas.json asset and groups them by their p value. The grouped map
 * is published in the shared static DumboApp.areaInfoVoMap. The constructor only stores the
 * Context; each openDatabase call rebuilds the map and replaces the published one.
 */
package com.meltevia.android.dumbo.db;

import android.content.Context;

import com.meltevia.android.dumbo.DumboApp;
import com.meltevia.android.dumbo.entity.Area;
import com.meltevia.android.dumbo.util.ReadAssetsJsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 地区数据：读取assets中的areas.json，按省份分组放入DumboApp.areaInfoVoMap
 */
public class DBManager {
    private static final String AREA_FILE = "areas.json";
    private Context context;

    public DBManager(Context context) {
        this.context = context;
    }

    public void openDatabase() {
        // A TreeMap keeps the p keys in sorted string order, so iteration over the published map
        // follows that order.
        TreeMap<String, List<Area>> map = new TreeMap<>();
        try {
            JSONArray array = ReadAssetsJsonUtil.getJSONObject(AREA_FILE, context);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Area area = new Area(o.getString("p"), o.getString("c"), o.getString("n"), o.getString("k"));
                List<Area> group = map.get(area.getP());
                if (group == null) {
                    group = new ArrayList<>();
                    map.put(area.getP(), group);
                }
                group.add(area);
            }
        } catch (Exception e) {
            // On a read or parse failure, the areas grouped so far are kept and the map is still
            // published below, possibly empty.
            e.printStackTrace();
        }
        DumboApp.areaInfoVoMap = map;
    }
}
