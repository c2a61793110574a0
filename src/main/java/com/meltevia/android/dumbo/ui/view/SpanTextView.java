/*
 * TextView that recolors every occurrence of a keyword in its current text by wrapping each one in
 * a foreground color span and setting the result back.
 */
package com.meltevia.android.dumbo.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * 可把文字中的关键字标成指定颜色的 TextView
 */
public class SpanTextView extends AppCompatTextView {

    public SpanTextView(Context context) {
        super(context);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 把当前文字中出现的每一处 keyword 标成 color
     */
    public void setSpanTextColor(String keyword, int color) {
        CharSequence text = getText();
        // Besides skipping needless work, this guard matters for an empty keyword: indexOf would
        // keep matching at the same index, and the loop would never end.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return;
        }
        String str = text.toString();
        SpannableString spannable = new SpannableString(text);
        int index = str.indexOf(keyword);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so matches never overlap: the keyword aa in aaa
            // colors only 0 to 2.
            index = str.indexOf(keyword, index + keyword.length());
        }
        setText(spannable);
    }
}
