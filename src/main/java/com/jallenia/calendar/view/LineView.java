/*
 * One column of a line chart drawn as a row of these views. Each column shows its own point plus
 * half-segments reaching toward the previous and next values. Every setter stores a value and
 * invalidates, and valueY maps a value between minValue and maxValue to a y inside the padding.
 * For neighbours to join, all columns need the same min and max, and each column's lastValue and
 * nextValue must be its neighbours' currentValue.
 */
package com.jallenia.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One column of a temperature line chart: the point of the current value, and half segments
 * towards the previous and next columns' values, scaled between the min and max values.
 */
public class LineView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawLeftLine = true;
    private boolean drawRightLine = true;
    private float lastValue;
    private float nextValue;
    private float currentValue;
    /**
     * The defaults give a range of 1 until min and max are set.
     */
    private int maxValue = 1;
    private int minValue = 0;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#FFB74D"));
        linePaint.setStrokeWidth(2 * density);
        pointPaint.setColor(Color.parseColor("#FF9800"));
    }

    public boolean getDrawLeftLine() {
        return drawLeftLine;
    }

    public void setDrawLeftLine(boolean drawLeftLine) {
        this.drawLeftLine = drawLeftLine;
        invalidate();
    }

    public boolean getDrawRightLine() {
        return drawRightLine;
    }

    public void setDrawRightLine(boolean drawRightLine) {
        this.drawRightLine = drawRightLine;
        invalidate();
    }

    public void setlastValue(float value) {
        lastValue = value;
        invalidate();
    }

    /**
     * The int overloads only widen to float, so the two forms behave the same.
     */
    public void setlastValue(int value) {
        setlastValue((float) value);
    }

    public void setNextValue(float value) {
        nextValue = value;
        invalidate();
    }

    public void setNextValue(int value) {
        setNextValue((float) value);
    }

    public void setCurrentValue(float value) {
        currentValue = value;
        invalidate();
    }

    public void setCurrentValue(int value) {
        setCurrentValue((float) value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    /** y of a value: max at the top padding, min at the bottom. */
    float valueY(float value) {
        float top = getPaddingTop() + pointPaint.getStrokeWidth() + 6;
        float bottom = getHeight() - getPaddingBottom() - 6;
        // At least 1, so max equal to min does not divide by zero. With min 0 and max 10, a value
        // of 5 lands midway between top and bottom.
        float range = Math.max(1, maxValue - minValue);
        return bottom - (value - minValue) / range * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float y = valueY(currentValue);
        if (drawLeftLine) {
            // The segment ends at the mean of this y and the previous y. The previous column's
            // right half ends at the same mean, so the two halves meet at the shared edge.
            canvas.drawLine(0, (valueY(lastValue) + y) / 2, centerX, y, linePaint);
        }
        if (drawRightLine) {
            canvas.drawLine(centerX, y, getWidth(), (valueY(nextValue) + y) / 2, linePaint);
        }
        // The point's radius is twice the line width (4dp), in pointPaint's fill colour.
        canvas.drawCircle(centerX, y, linePaint.getStrokeWidth() * 2, pointPaint);
    }
}
