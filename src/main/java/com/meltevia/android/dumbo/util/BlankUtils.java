/*
 * updateData replaces the adapter's rows with a page, or appends it when loading more, notifies
 * the adapter and scrolls to the top on a fresh load. It then shows or hides the empty view.
 * blankText turns a type code into the blank text and falls back to a general message.
 */
package com.meltevia.android.dumbo.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.ListData;

import java.util.List;

/**
 * 把一页数据放进列表（加载更多时追加），没有数据时显示对应类型的空白提示
 */
public class BlankUtils {
    /** 订单 */
    public static final int TYPE_ORDER = 0;
    /** 阳光卡 */
    public static final int TYPE_CARD = 1;
    /** 我的评价 */
    public static final int TYPE_MY_COMMENT = 4;
    /** 收藏 */
    public static final int TYPE_FAVORITE = 6;
    /** 剧目评论 */
    public static final int TYPE_COMMENT = 8;

    public static <T> void updateData(ListData<T> listData, TextView emptyView, EditText searchView,
                                      RecyclerView recyclerView, BaseRecyclerViewAdapter<T> adapter,
                                      boolean isLoadMore, int type) {
        // Works on the adapter's own list, so the rows changed here are exactly the rows the
        // adapter shows.
        List<T> list = adapter.getList();
        if (!isLoadMore) {
            list.clear();
        }
        // A null page or null list counts as an empty page, so a fresh load then leaves no rows.
        if (listData != null && listData.getList() != null) {
            list.addAll(listData.getList());
        }
        adapter.notifyDataSetChanged();
        // Only on a fresh load, so loading more keeps the scroll position.
        if (!isLoadMore && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (emptyView == null) {
            return;
        }
        // Tests all rows, not just the page, so an empty extra page after earlier rows keeps the
        // blank hidden.
        if (list.isEmpty()) {
            emptyView.setText(blankText(type));
            // Every type uses the same drawable.
            emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_blank_favorite, 0, 0);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Type 9, for example, matches no case and gets the default text.
     */
    private static String blankText(int type) {
        switch (type) {
            case TYPE_ORDER:
                return "暂无订单~";
            case TYPE_CARD:
                return "暂无阳光卡~";
            case TYPE_MY_COMMENT:
                return "暂无评价~";
            case TYPE_FAVORITE:
                return "暂无收藏~";
            case TYPE_COMMENT:
                return "暂无评论~";
            default:
                return "暂无数据~";
        }
    }
}
