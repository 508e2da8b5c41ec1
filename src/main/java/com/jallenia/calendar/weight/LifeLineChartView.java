/*
 * Draws a 120-sample score curve on a 0–100 scale as a smoothed line with a gradient fill beneath
 * it, horizontal band lines with rain-level names, and five time labels along the bottom.
 * onMeasure stores the view size. On each onDraw where scores has been assigned, computeScales
 * derives yScale and xStep and computePoints turns scores into pixel points. drawCurve then builds
 * and strokes linePath, draws the labels, and hands off to drawShadow and drawRainGrid. drawShadow
 * extends the same linePath, so it has to follow the stroke. Both constructors call initPaints,
 * which creates every paint and the path, so it must finish before any drawing.
 */
package com.jallenia.calendar.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LifeLineChartView extends View {
    public Paint primaryPaint; // 主色画笔
    public Paint whitePaint; // 白色画笔
    public Paint textPaint;// 文字画笔
    public Paint strokePaint;
    public Paint fillPaint;
    public Path linePath;
    public Paint baseShadow;
    /**
     * Measured height and width in pixels, set in onMeasure; they stay zero until the first
     * measure pass.
     */
    public float viewHeight;
    public float viewWidth;
    /**
     * Height of the "现在" text plus 4dp, set once in initPaints. The chart's zero line sits this
     * far above the bottom edge so the time labels fit below it.
     */
    public float labelOffset; // 标签区域
    public float yScale; // y轴的坐标系数
    /**
     * Horizontal pixel distance between consecutive samples: the width left after the left margin,
     * divided by 120.
     */
    public float xStep;
    /**
     * Score mapped to the top edge; it is set to 100 before each scale computation.
     */
    public float scoreRange;
    public final float smoothness = 0.36f; // 越靠近0越接近线性，1几乎会画到控制点上
    public Paint mPaint; // 画笔
    public Paint scorePaint;
    /**
     * Pixel positions of the samples, rebuilt from scores on every draw; null until the first
     * computePoints.
     */
    public ArrayList<PointF> points;
    /**
     * Time labels placed at sample 0, then at samples 30, 60 and 90, and right-aligned at the far
     * end of the bottom axis.
     */
    public ArrayList<String> labels = CollectionsKt.arrayListOf(new String[]{"现在", "30分钟", "60分钟", "90分钟", "120分钟"});

    /**
     * Sample values assigned by the caller. onDraw skips drawing while this is null, and
     * computePoints reads exactly the first 120 entries, so a shorter list throws
     * IndexOutOfBoundsException.
     */
    public ArrayList<Integer> scores;


    public LifeLineChartView(Context context) {
        super(context);
        initPaints();
    }

    public LifeLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();

    }

    /**
     * Converts dp to whole pixels, rounding to nearest. At density 3, 0.5dp gives 1.5 + 0.5 = 2.0,
     * so 2 px; at density 2.75, 12dp gives 33.5, so 33 px.
     */
    public final int dpToPx(float dp) {
        return (int) ((dp * getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Same rounding as the one-argument overload, but reads density from the given context.
     */
    public final int dpToPx(Context context, float value) {
        Intrinsics.checkNotNullParameter(context, "context");
        return (int) ((value * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Fills the area below the curve with a vertical gradient. It extends linePath, already built
     * and stroked by drawCurve, down to the zero line under the last point, then across to under
     * the first point, and closes it. The filled shape is therefore the region between the curve
     * and the zero line. The gradient runs from the top of the view to its measured height with
     * stops at 50%, 65% and 85%. Nothing is drawn when list or points is empty; list is
     * drawCurve's copy of points, so its last index matches points.
     */
    public final void drawShadow(Canvas canvas, List<? extends PointF> list) {
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, getMeasuredHeight(), new int[]{Color.parseColor("#4893FF"), Color.parseColor("#AEDAFF"), Color.parseColor("#AEDAFF")}, new float[]{0.5f, 0.65f, 0.85f}, Shader.TileMode.REPEAT);
        Paint paint = this.baseShadow;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("baseShadow");
            throw null;
        }
        paint.setShader(linearGradient);
        if (list.size() > 0) {
            ArrayList<PointF> arrayList = this.points;
            if (arrayList == null) {
                return;
            }
            Intrinsics.checkNotNull(arrayList);
            if (arrayList.size() > 0) {
                Path path = this.linePath;
                if (path == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("baseLinePath");
                    throw null;
                }
                ArrayList<PointF> arrayList2 = this.points;
                Intrinsics.checkNotNull(arrayList2);
                path.lineTo(arrayList2.get(list.size() - 1).x, this.viewHeight - this.labelOffset);
                Path path2 = this.linePath;
                if (path2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("baseLinePath");
                    throw null;
                }
                ArrayList<PointF> arrayList3 = this.points;
                Intrinsics.checkNotNull(arrayList3);
                path2.lineTo(arrayList3.get(0).x, this.viewHeight - this.labelOffset);
                Path path3 = this.linePath;
                if (path3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("baseLinePath");
                    throw null;
                }
                path3.close();
                Path path4 = this.linePath;
                if (path4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("baseLinePath");
                    throw null;
                }
                Paint paint2 = this.baseShadow;
                if (paint2 != null) {
                    canvas.drawPath(path4, paint2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("baseShadow");
                    throw null;
                }
            }
        }
    }

    //水平网格
    public final void drawRainGrid(Canvas canvas) {
        // Draws horizontal grid lines at scores 0, 25, 50, 75 and 100 and writes a rain-level name
        // in each band between them. Each line's y is viewHeight - labelOffset - level*yScale;
        // score 100 lands on y = 0 because yScale is (viewHeight - labelOffset)/100. Names sit at
        // band midpoints 12.5, 37.5, 62.5 and 87.5, pushed down by the text height because
        // drawText positions by baseline. With viewHeight 200, labelOffset 20 and yScale 1.8, the
        // first name's baseline is 180 - 22.5 + text height.
        Rect rect = new Rect();
        float height = (this.viewHeight - this.labelOffset);
        float width = this.viewWidth;
        float baseHeight = this.viewHeight;
        float offset = this.labelOffset;
        float baseline = baseHeight - offset; //最底部
        Paint paint = this.scorePaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scorePaint");
            throw null;
        }
        // Zero line: both ends share the same y, directly above the time-label strip.
        canvas.drawLine(0.0f, height, width, baseline, paint);
        Paint paint2 = this.scorePaint;
        if (paint2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scorePaint");
            throw null;
        }
        // The height of this two-character name is measured once and reused for all four names.
        paint2.getTextBounds("小雨", 0, 2, rect);
        float height2 = ((float) 12.5 * this.yScale);
        float height3 = rect.height(); //高度
        float height4 = ((this.viewHeight - this.labelOffset) - height2) + height3;
        Paint paint3 = this.textPaint;
        if (paint3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textPaint");
            throw null;
        }
        canvas.drawText("小雨", 0.0f, height4, paint3);
        float level1 = 25;
        float line1Y = (this.viewHeight - (this.yScale * level1)) - this.labelOffset;
        float width2 = this.viewWidth;
        Paint paint4 = this.scorePaint;
        if (paint4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scorePaint");
            throw null;
        }
        canvas.drawLine(0.0f, line1Y, width2, line1Y, paint4);
        float height5 = ((float) 37.5 * this.yScale);
        float height6 = rect.height();
        float height7 = ((this.viewHeight - this.labelOffset) - height5) + height6;
        Paint paint5 = this.textPaint;
        if (paint5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textPaint");
            throw null;
        }
        canvas.drawText("中雨", 0.0f, height7, paint5);
        float level2 = 50;
        float line2Y = (this.viewHeight - (this.yScale * level2)) - this.labelOffset;
        float width3 = this.viewWidth;
        Paint paint6 = this.scorePaint;
        if (paint6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scorePaint");
            throw null;
        }
        canvas.drawLine(0.0f, line2Y, width3, line2Y, paint6);
        float height8 = ((float) 62.5 * this.yScale);
        float height9 = rect.height();
        float height10 = ((this.viewHeight - this.labelOffset) - height8) + height9;
        Paint paint7 = this.textPaint;
        if (paint7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textPaint");
            throw null;
        }
        canvas.drawText("大雨", 0.0f, height10, paint7);
        float level3 = 75;
        float line3Y = (this.viewHeight - (this.yScale * level3)) - this.labelOffset;
        float width4 = this.viewWidth;
        Paint paint8 = this.scorePaint;
        if (paint8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scorePaint");
            throw null;
        }
        canvas.drawLine(0.0f, line3Y, width4, line3Y, paint8);
        float height11 = ((float) 87.5 * this.yScale);
        float height12 = rect.height();
        float height13 = ((this.viewHeight - this.labelOffset) - height11) + height12;
        Paint paint9 = this.textPaint;
        if (paint9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textPaint");
            throw null;
        }
        canvas.drawText("暴雨", 0.0f, height13, paint9);
        float width5 = this.viewWidth;
        Paint paint10 = this.scorePaint;
        if (paint10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scorePaint");
            throw null;
        }
        // Top line at y = 0 marks score 100.
        canvas.drawLine(0.0f, 0.0f, width5, 0.0f, paint10);
    }


    /**
     * Creates every Paint and linePath, with text sizes and stroke widths converted from dp.
     * labelOffset is also derived here from the text size, so it is fixed at construction and not
     * recomputed on resize.
     */
    public final void initPaints() {
        primaryPaint = new Paint();
        primaryPaint.setColor(Color.parseColor("#4893FF"));
        primaryPaint.setAntiAlias(true);
        primaryPaint.setTextSize(dpToPx(getContext(), 12f));
        primaryPaint.setStrokeWidth(dpToPx(getContext(), 0.5f));

        whitePaint = new Paint();
        whitePaint.setColor(Color.parseColor("#ffffff"));
        whitePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(getContext(), 11f));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor("#8BE4D4"));
        strokePaint.setStrokeWidth(dpToPx(getContext(), 2f));
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        baseShadow = new Paint();
        baseShadow.setAntiAlias(true);
        baseShadow.setColor(0x50FFFFFF);
        baseShadow.setStyle(Paint.Style.FILL);

        // The height of "现在" in textPaint plus 4dp reserves the bottom strip for the time labels.
        Rect rect = new Rect();
        textPaint.getTextBounds("现在", 0, 2, rect);
        labelOffset = rect.height() + dpToPx(4);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#AEDAFF"));
        mPaint.setStrokeWidth(dpToPx(getContext(), 1f));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scorePaint.setStyle(Paint.Style.STROKE);
        scorePaint.setStrokeCap(Paint.Cap.ROUND);
        scorePaint.setColor(Color.parseColor("#DDDDDD"));
        scorePaint.setStrokeWidth(dpToPx(0.5f));
        linePath = new Path();

    }

    /**
     * Sets yScale to pixels per score point and xStep to pixels per sample. It needs viewHeight
     * and viewWidth from onMeasure and labelOffset from initPaints. Example: viewHeight 200 with
     * labelOffset 20 gives yScale 180/100 = 1.8; viewWidth 600 with a 24 px left margin gives
     * xStep 576/120 = 4.8.
     */
    public final void computeScales() {
        scoreRange = 100.0f;
        Rect rect = new Rect();
        Paint paint = this.textPaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textPaint");
            throw null;
        }
        // The width of this text sets the left margin, leaving room for the band names drawn at x
        // = 0.
        paint.getTextBounds("小雨", 0, 2, rect);
        this.yScale = (float) this.viewHeight - this.labelOffset;


        this.yScale /= this.scoreRange;
        this.xStep = (this.viewWidth - rect.width()) / 120;
    }

    /**
     * Builds linePath as a chain of cubic Béziers through points and strokes it with mPaint. It
     * then draws the time labels, the gradient fill and the grid, in that order. Nothing is drawn
     * when points is null or empty.
     */
    public final void drawCurve(Canvas canvas) {
        ArrayList<PointF> arrayList = this.points;
        if (arrayList != null) {
            Intrinsics.checkNotNull(arrayList);
            if (arrayList.size() == 0) {
                return;
            }
            List<PointF> pointList = new ArrayList<>();
            ArrayList<PointF> arrayList2 = this.points;
            Intrinsics.checkNotNull(arrayList2);
            pointList.addAll(arrayList2);
            Path path = this.linePath;
            if (path == null) {
                Intrinsics.throwUninitializedPropertyAccessException("baseLinePath");
                throw null;
            }
            // The reset is needed because onDraw rebuilds the path every frame. Without it,
            // segments and drawShadow's closing edges from earlier frames would pile up.
            path.reset();
            Path path2 = this.linePath;
            if (path2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("baseLinePath");
                throw null;
            }
            path2.moveTo(pointList.get(0).x, pointList.get(0).y);
            int size = pointList.size();
            // With a single point only moveTo runs, so no curve is stroked.
            if (1 < size) {
                int i = 1;
                float prevDx = 0.0f;
                float prevDy = 0.0f;
                // 用三次贝塞尔曲线平滑连接各点
                while (true) {
                    // Each segment from previous to end takes its first control point from the
                    // previous segment's tangent (prevDx, prevDy; zero for the first segment). Its
                    // second control point is set back from end along the chord from previous to
                    // the point after end. Both sides of each joint therefore share one direction,
                    // which keeps the curve smooth. Example: previous x 0, end x 4.8 and following
                    // x 9.6 give dx = 9.6/2*0.36 = 1.728, so ctrl2X = 3.072.
                    int next = i + 1;
                    PointF previous = pointList.get(i - 1);
                    float endX = pointList.get(i).x;
                    float endY = pointList.get(i).y;
                    float ctrl1X = previous.x + prevDx;
                    float ctrl1Y = previous.y + prevDy;
                    // On the last segment there is no following point, so i stays on end and the
                    // chord runs only from previous to end.
                    if (next < pointList.size()) {
                        i = next;
                    }
                    float dx = (pointList.get(i).x - previous.x) / 2 * this.smoothness;
                    float dy = (pointList.get(i).y - previous.y) / 2 * this.smoothness;
                    float ctrl2X = endX - dx;
                    // When the end is level with the first control point, the second control point
                    // keeps that height, so a flat run stays flat instead of bulging.
                    float ctrl2Y = endY == ctrl1Y ? ctrl1Y : endY - dy;
                    Path path3 = this.linePath;
                    if (path3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("baseLinePath");
                        throw null;
                    }
                    path3.cubicTo(ctrl1X, ctrl1Y, ctrl2X, ctrl2Y, endX, endY);
                    if (next >= size) {
                        break;
                    }

                    i = next;
                    prevDx = dx;
                    prevDy = dy;
                }
            }
            Path path4 = this.linePath;
            if (path4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("baseLinePath");
                throw null;
            }
            Paint paint = this.mPaint;
            if (paint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPaint");
                throw null;
            }
            canvas.drawPath(path4, paint);
            // The first label starts at the left margin and the last is right-aligned 2dp inside
            // the view edge. The rest are centred on sample index*30 and shifted by the left
            // margin. With xStep 4.8, margin 24 and a 40 px-wide label, index 2 sits at 288 - 20 +
            // 24 = 292. All baselines are 2dp above the bottom.
            int lastLabel = this.labels.size() - 1;
            if (lastLabel >= 0) {
                int index = 0;
                while (true) {
                    int nextIndex = index + 1;
                    Rect rect = new Rect();
                    Paint paint2 = this.textPaint;
                    if (paint2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textPaint");
                        throw null;
                    }
                    paint2.getTextBounds(this.labels.get(index), 0, this.labels.get(index).length(), rect);
                    this.scoreRange = 100.0f;

                    Rect rect2 = new Rect();
                    Paint paint3 = this.textPaint;
                    if (paint3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textPaint");
                        throw null;
                    }
                    paint3.getTextBounds("小雨", 0, 2, rect2);
                    Paint labelPaint = this.textPaint;
                    if (labelPaint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textPaint");
                        throw null;
                    }
                    if (index == 0) {
                        canvas.drawText(this.labels.get(index), rect2.width(), this.viewHeight - dpToPx(2.0f), labelPaint);
                    } else if (index == this.labels.size() - 1) {
                        canvas.drawText(this.labels.get(index), (this.viewWidth - rect.width()) - dpToPx(2.0f), this.viewHeight - dpToPx(2.0f), labelPaint);
                    } else {
                        canvas.drawText(this.labels.get(index), ((index * 30) * this.xStep) - (rect.width() / 2) + rect2.width(), this.viewHeight - dpToPx(2.0f), labelPaint);
                    }
                    if (nextIndex > lastLabel) {
                        break;
                    } else {
                        index = nextIndex;
                    }
                }
            }
            // drawShadow closes linePath, so it must come after the stroke; in the other order the
            // closing edges would be stroked too.
            drawShadow(canvas, pointList); //画渐变阴影
            drawRainGrid(canvas); //画雨量等级横向区域
        }
    }

    /**
     * Turns scores into pixel points with x = left margin + i*xStep and y = viewHeight -
     * labelOffset - score*yScale. A score of 0 sits on the zero line and 100 at the top; values
     * outside 0–100 land outside the chart area. Exactly 120 entries are read, whatever the list
     * length. Example: score 50 with yScale 1.8, viewHeight 200 and labelOffset 20 gives y = 90.
     */
    public final void computePoints() {
        this.points = new ArrayList<>();
        Rect rect = new Rect();
        Paint paint = this.textPaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textPaint");
            throw null;
        }
        paint.getTextBounds("小雨", 0, 2, rect);
        int i = 0;
        while (true) {
            int next = i + 1;
            float width = rect.width() + (i * this.xStep);
            ArrayList<Integer> arrayList = this.scores;
            Intrinsics.checkNotNull(arrayList);

            float scoreHeight = ((float) arrayList.get(i).intValue()) * this.yScale;
            ArrayList<PointF> arrayList2 = this.points;
            Intrinsics.checkNotNull(arrayList2);
            arrayList2.add(new PointF(width, (this.viewHeight - scoreHeight) - this.labelOffset)); // 点坐标位置
            if (next >= 120) {
                return;
            }
            i = next;
        }
    }

    /**
     * Recomputes scales and points every frame from the current size and scores, so a changed
     * scores list shows on the next redraw. Measurement must have happened first.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        if (this.scores == null) {
            return;
        }
        this.scoreRange = 100.0f;
        computeScales();
        computePoints();
        drawCurve(canvas);
    }

    /**
     * Caches the measured size in pixels for the scale and grid calculations; the derived values
     * are only recomputed on the next draw.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewHeight = getMeasuredHeight();
        this.viewWidth = getMeasuredWidth();
    }

}
