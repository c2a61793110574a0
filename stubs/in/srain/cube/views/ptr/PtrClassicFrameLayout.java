// Stand-in for the ultra pull-to-refresh library with load-more (in.srain.cube.views.ptr), not served by any registry.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 带文字头部和尾部的 PtrFrameLayout；头部显示所关联对象上次刷新的时间
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    /**
     * Times live only in this in-memory map and are lost when the process ends, unlike the
     * library, which keeps them in SharedPreferences.
     */
    private static final Map<String, Long> sLastUpdateTimes = new HashMap<>();

    private TextView mHeaderText;
    private TextView mFooterText;
    private String mLastUpdateTimeKey;

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        mLastUpdateTimeKey = object.getClass().getName();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderText = createText();
        mFooterText = createText();
        mHeaderView = mHeaderText;
        mFooterView = mFooterText;
        addView(mHeaderText);
        addView(mFooterText);
    }

    private TextView createText() {
        TextView text = new TextView(getContext());
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    @Override
    protected void onStatusChanged(int status, boolean loadMore, boolean overThreshold) {
        if (mHeaderText == null) {
            return;
        }
        if (loadMore) {
            if (status == STATUS_PULL) {
                mFooterText.setText(overThreshold ? "释放立即加载" : "上拉加载更多");
            } else if (status == STATUS_LOADING) {
                mFooterText.setText("正在加载...");
            } else if (status == STATUS_COMPLETE) {
                mFooterText.setText("加载完成");
            }
            return;
        }
        if (status == STATUS_PULL) {
            String text = overThreshold ? "释放立即刷新" : "下拉刷新";
            Long time = mLastUpdateTimeKey == null ? null : sLastUpdateTimes.get(mLastUpdateTimeKey);
            if (time != null) {
                // This prints the clock time of the last refresh, whereas the library shows how
                // long ago it was.
                text += "\n上次更新: " + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(time));
            }
            mHeaderText.setText(text);
        } else if (status == STATUS_LOADING) {
            mHeaderText.setText("正在刷新...");
        } else if (status == STATUS_COMPLETE) {
            mHeaderText.setText("刷新完成");
            if (mLastUpdateTimeKey != null) {
                sLastUpdateTimes.put(mLastUpdateTimeKey, System.currentTimeMillis());
            }
        }
    }
}
