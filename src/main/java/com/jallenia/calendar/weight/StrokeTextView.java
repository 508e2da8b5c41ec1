/*
 * Outlined text drawn by two text views. borderView is a plain TextView built from the same
 * attributes, whose paint draws 2 px strokes in strokeColor; this view draws the normal fill over
 * it. borderView has no parent, so this class forwards measuring, layout, layout params and
 * drawing to it by hand, and copies the text across in onMeasure.
 */
package com.jallenia.calendar.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallenia.calendar.R;

public class StrokeTextView extends AppCompatTextView  {
    public TextView borderView;  // 用于显示描边的TextView;
    public int strokeColor;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderView = new TextView(context, attrs);

        applyAttributes(attrs);
    }

    public void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // Reads the colour at index 1 of the StrokeTextView styleable. The default has zero alpha,
        // so the outline is invisible unless a colour is set.
        strokeColor = a.getColor(1, 0x00ffffff);
        a.recycle();

        final TextPaint paint = borderView.getPaint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        borderView.setTextColor(strokeColor);
        // Gravity is copied only here; later gravity changes on this view do not reach borderView.
        borderView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Outline first and fill second, so the fill covers the inner half of the stroke.
        borderView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence tv = borderView.getText();
        // The text is synced during measuring, so the outline shows new text only after a measure
        // pass.
        if (tv == null || !tv.equals(this.getText())) {
            borderView.setText(getText());
            this.postInvalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderView.setLayoutParams(params);
    }
}
