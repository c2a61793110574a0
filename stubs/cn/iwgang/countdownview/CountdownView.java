// Stand-in for the CountdownView library (cn.iwgang.countdownview), not served by any registry.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时：显示剩余时间（时:分:秒），到零时调用 OnCountdownEndListener.onEnd
 */
public class CountdownView extends TextView {
    private OnCountdownEndListener mOnCountdownEndListener;
    private long mEndTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEndTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                mEndTime = 0;
                show(0);
                if (mOnCountdownEndListener != null) {
                    mOnCountdownEndListener.onEnd(CountdownView.this);
                }
            } else {
                show(left);
                postDelayed(this, left % 1000 == 0 ? 1000 : left % 1000);
            }
        }
    };

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    /**
     * Here attrs only reach TextView, which shows plain hh:mm:ss text; the library's view draws
     * the time itself, styled by its own XML attributes.
     */
    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 开始倒计时 millis 毫秒 */
    public void start(long millis) {
        removeCallbacks(mTick);
        if (millis <= 0) {
            return;
        }
        mEndTime = SystemClock.elapsedRealtime() + millis;
        mTick.run();
    }

    public void stop() {
        mEndTime = 0;
        removeCallbacks(mTick);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        mOnCountdownEndListener = onCountdownEndListener;
    }

    private void show(long millis) {
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEndTime > 0) {
            removeCallbacks(mTick);
            post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
