/*
 * Draws a polyline of the daily temperatures, scaled between their own min and max, with a blue
 * mark under each day whose text contains "雨". setData copies the four lists into the view's own
 * lists and redraws. onDraw lays out three rows from the text size: the plot between top and
 * bottom, then the rain row, with a left margin of three text sizes for the axis labels. Tooltips
 * are stored only for getTooltips and are not drawn.
 */
package com.jallenia.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 40-day temperature chart: a line of the daily highs, a mark under each rainy day, and the
 * axis labels ("雨", min, middle, max) on the left.
 */
public class FortyTrendChartView extends View {
    private final List<Integer> temperatures = new ArrayList<>();
    private final List<String> descs = new ArrayList<>();
    private final List<String> axis = new ArrayList<>();
    private final List<String> tooltips = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FortyTrendChartView(Context context) {
        this(context, null);
    }

    public FortyTrendChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#FFFF9800"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.parseColor("#FF999999"));
        textPaint.setTextSize(10 * density);
        rainPaint.setColor(Color.parseColor("#FF42A5F5"));
    }

    /**
     * The lists are copied, so later changes to the caller's lists do not reach the chart until
     * setData is called again.
     */
    public void setData(List<Integer> temperatures, List<String> descs, List<String> axis, List<String> tooltips) {
        this.temperatures.clear();
        this.temperatures.addAll(temperatures);
        this.descs.clear();
        this.descs.addAll(descs);
        this.axis.clear();
        this.axis.addAll(axis);
        this.tooltips.clear();
        this.tooltips.addAll(tooltips);
        invalidate();
    }

    public List<String> getTooltips() {
        return tooltips;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no temperatures nothing is drawn, not even the axis labels.
        if (temperatures.isEmpty()) return;
        // 3 text sizes (30dp at 10dp text) are left empty on the left for the axis labels.
        float left = textPaint.getTextSize() * 3;
        // The baseline of the rain row sits one text size above the bottom edge, and the plot
        // bottom sits 1.5 text sizes above that.
        float rainRow = getHeight() - textPaint.getTextSize();
        float top = textPaint.getTextSize();
        float bottom = rainRow - textPaint.getTextSize() * 1.5f;
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int t : temperatures) {
            min = Math.min(min, t);
            max = Math.max(max, t);
        }
        // At least 1 degree, so a flat series does not divide by zero and draws along bottom. With
        // min 10 and max 20, a day of 15 lands halfway between top and bottom.
        float range = Math.max(1, max - min);
        // A single day gives step 0: one point at left and a rain mark of zero width.
        float step = temperatures.size() > 1 ? (getWidth() - left) / (temperatures.size() - 1) : 0;
        Path path = new Path();
        for (int i = 0; i < temperatures.size(); i++) {
            float x = left + i * step;
            float y = bottom - (temperatures.get(i) - min) / range * (bottom - top);
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            // Days beyond the end of descs get no mark. A mark is 2/3 of a step wide, centred on
            // the day, and half a text size tall above the rain baseline.
            if (i < descs.size() && descs.get(i).contains("雨")) {
                canvas.drawRect(x - step / 3, rainRow - textPaint.getTextSize() / 2, x + step / 3, rainRow, rainPaint);
            }
        }
        canvas.drawPath(path, linePaint);
        // axis: "雨" at the rain row, then min, middle and max from bottom to top
        if (axis.size() == 4) {
            canvas.drawText(axis.get(0), 0, rainRow, textPaint);
            canvas.drawText(axis.get(1), 0, bottom, textPaint);
            canvas.drawText(axis.get(2), 0, (top + bottom) / 2, textPaint);
            // Moved down half a text size so the max label's baseline sits inside the view instead
            // of at its top edge.
            canvas.drawText(axis.get(3), 0, top + textPaint.getTextSize() / 2, textPaint);
        }
    }
}
