/*
 * Row type for a sectioned city list: the two-argument constructor makes a header row with a
 * label, and the other wraps one CityInfo.
 */
package com.meltevia.android.dumbo.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 城市列表项：字母分组头或城市
 */
public class CityEntity extends SectionEntity<CityInfo> {

    public CityEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CityEntity(CityInfo cityInfo) {
        super(cityInfo);
    }
}
