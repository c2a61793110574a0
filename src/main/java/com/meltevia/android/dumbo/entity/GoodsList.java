/*
 * Paged goods list that also carries a list of goods categories (nav) alongside the paging fields
 * and items inherited from ListData.
 */
package com.meltevia.android.dumbo.entity;

import java.util.List;

/**
 * 商品列表（need_nav时带分类）
 */
public class GoodsList extends ListData<Goods> {
    private List<GoodsCategory> nav;

    public List<GoodsCategory> getNav() {
        return nav;
    }
}
