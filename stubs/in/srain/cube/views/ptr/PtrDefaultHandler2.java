// Stand-in for the ultra pull-to-refresh library with load-more (in.srain.cube.views.ptr), not served by any registry.
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * 刷新与加载更多的回调；默认在内容到顶时允许下拉刷新，到底时允许上拉加载
 */
public abstract class PtrDefaultHandler2 {

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }

    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return content != null && !content.canScrollVertically(1);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
