/*
 * Single-line marquee text view that scrolls without real focus, because isFocused always reports
 * true, which the marquee needs. marqueeNum feeds setMarqueeRepeatLimit, where -1 means repeat
 * forever.
 */
package com.jallenia.calendar.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView  extends AppCompatTextView {

    public int marqueeNum = -1;

    public MyTextView(Context context) {
        super(context);
        initMarquee();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMarquee();
    }

    public final void initMarquee() {
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setMarqueeRepeatLimit(marqueeNum);
        this.setSingleLine(true);
    }


    /**
     * Only stores the value; it reaches the view when initMarquee runs again.
     */
    public void setMarqueeNum(int num) {
        this.marqueeNum = num;

    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
