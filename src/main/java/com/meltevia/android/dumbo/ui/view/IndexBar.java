/*
 * Vertical A to Z plus # index strip that splits its padded height into 27 equal slots, draws one
 * centered letter per slot and maps touch positions to slot indexes. Down and move events report
 * the touched index and letter to the listener; up and cancel report the end of the gesture.
 * Drawing and hit-testing both use getGapHeight, so they agree on slot boundaries.
 */
package com.meltevia.android.dumbo.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：按下或滑到某个字母时通知监听
 */
public class IndexBar extends View {
    private static final String[] INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onIndexPressedListener mOnIndexPressedListener;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#666666"));
        // 12sp converted to pixels for the current screen density.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface onIndexPressedListener {
        void onIndexPressed(int index, String text);

        void onMotionEventEnd();
    }

    public void setmOnIndexPressedListener(onIndexPressedListener listener) {
        mOnIndexPressedListener = listener;
    }

    private float getGapHeight() {
        // Example: a height of 560 with 10px top and bottom padding gives 540 / 27 = 20px per
        // slot.
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / INDEXES.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = getGapHeight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < INDEXES.length; i++) {
            float centerY = getPaddingTop() + gap * i + gap / 2;
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down just enough to center the glyphs on centerY.
            canvas.drawText(INDEXES[i], x, centerY - (metrics.ascent + metrics.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float gap = getGapHeight();
                // Before layout the height can be zero; the event is still consumed, but nothing
                // is reported.
                if (gap <= 0) {
                    return true;
                }
                // With 20px slots and no padding, y = 45 gives 2 (C); touches above or below the
                // strip are clamped to A or #.
                int index = (int) ((event.getY() - getPaddingTop()) / gap);
                index = Math.max(0, Math.min(INDEXES.length - 1, index));
                if (mOnIndexPressedListener != null) {
                    mOnIndexPressedListener.onIndexPressed(index, INDEXES[index]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOnIndexPressedListener != null) {
                    mOnIndexPressedListener.onMotionEventEnd();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
