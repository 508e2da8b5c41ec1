/*
 * Draws a half-circle sun or moon path with rise and set labels, and animates an icon along it to
 * the current time. Attributes read once at construction fix the colours, radius, text size and
 * whether the sun or moon icon is used. setSunTimes turns three timestamps into an angle from 0 to
 * 180 degrees and starts an animator whose updates move the icon through updatePosition and
 * redraw. onMeasure sets viewWidth, which centres the arc, icon and labels in onDraw. The icon is
 * shown only while the current time lies inside the rise-to-set window.
 */
package com.jallenia.calendar.weight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import com.jallenia.base.util.SizeUtil
import com.jallenia.calendar.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SunAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) { // 如果有自定义属性，可以在这里处理
    private var viewWidth: Int = 0
    private var arcColor: Int = 0
    private var textColor: Int = 0
    private var radius: Int = 0
    private var isDay: Boolean = false
    /**
     * Icon angle in degrees along the arc: 0 is the left (rise) end, 90 the top, 180 the right
     * (set) end.
     */
    private var progress = 0f
    private var totalTime: Float = 0.toFloat()
    private var elapsedTime: Float = 0.toFloat()
    /**
     * Fraction of the rise-to-set span already passed, rounded to two decimals; it is below 0
     * before rise and above 1 after set.
     */
    private var progressRatio: Float = 0.toFloat()
    private var iconX = 0f
    private var iconY = 0f
    private var textSize: Float = 0.toFloat()
    private var iconWidth: Float = 0.toFloat()
    private var iconHeight: Float = 0.toFloat()
    private var sunriseText: String? = null
    private var sunsetText: String? = null
    private var nowText: String? = null
    private var paint: Paint? = null
    private var arcRect: RectF? = null
    private var sunBitmap: Bitmap? = null
    private var windowManager: WindowManager? = null
    /**
     * Set by setSunTimes; when false, drawSunBitmap skips the icon while the arc and labels still
     * draw.
     */
    private var inDaylight = false
    /**
     * Pixels from the top of the view to the top of the arc area; also added to the label
     * baseline.
     */
    private val topMargin: Int = 20

    init {
        // 读取自定义属性
        readAttributes(context, attrs)
    }

    // 绘制日出日落文字
    private fun drawLabels(canvas: Canvas) {
        paint?.color = textColor
        paint?.textSize = textSize
        paint?.style = Paint.Style.FILL

        // 绘制日出日落
        val sunriseS = if (TextUtils.isEmpty(sunriseText)) {
            ""
        } else {
            sunriseText
        }
        val sunsetS = if (TextUtils.isEmpty(sunsetText)) {
            ""
        } else {
            sunsetText
        }
        // Empty times give labels with nothing after the colon, e.g. "日出:".
        val start = (if (isDay) "日出" else "月出") + ':' + sunriseS
        val end = (if (isDay) "日落" else "月落") + ':' + sunsetS
        paint?.let {
            // The rise label starts at the arc's left end; both labels share a baseline at radius
            // + iconHeight + topMargin pixels.
            canvas.drawText(start, (viewWidth / 2 - radius).toFloat(), (radius + iconHeight + topMargin), it)
        }
        paint?.let {
            // The set label is right-aligned to the arc's right end by subtracting its measured
            // width.
            canvas.drawText(end,
                (viewWidth / 2 + radius - measureTextWidth(
                    it,
                    end
                )).toFloat(), (radius + iconHeight + topMargin), it
            )
        }
    }

    // 计算已过时间占总时长的比例，保留两位小数
    private fun formatRatio(total: Float, elapsed: Float): String {
        val format: String
        // A zero span would divide by zero, so the ratio falls back to 0.
        if (total == 0f) {
            format = "0.00"
        } else {
            val ratio = elapsed / total
            // Locale.US keeps a dot as the decimal separator, so the caller's toFloat parse works;
            // e.g. elapsed 150 of total 600 gives "0.25".
            format = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(ratio)
        }
        return format
    }

    /**
     * Sums each character's width rounded up, e.g. widths 5.2 and 6.1 give 6 + 7 = 13, so the
     * result can exceed the true width by less than one pixel per character.
     */
    private fun measureTextWidth(paint: Paint?, str: String?): Int {
        var width = 0
        if (str != null && str.isNotEmpty()) {
            val len = str.length
            val widths = FloatArray(len)
            paint?.getTextWidths(str, widths)
            if (len > 0) {
                for (i in 0 until len) {
                    width += Math.ceil(widths[i].toDouble()).toInt()
                }
            }
        }
        return width
    }

    /**
     * 读取属性
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes nothing here runs, so paint and the icon stay null and the null-safe
        // draw calls skip the arc, labels and icon.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.SunAnimationView)
            // 弧的颜色
            arcColor = ta.getColor(R.styleable.SunAnimationView_arcColor, 0xff000000.toInt())
            // 文本颜色
            textColor =
                ta.getColor(R.styleable.SunAnimationView_textColor, 0xff000000.toInt())
            // 是否白天（区分日/月）
            isDay = ta.getBoolean(R.styleable.SunAnimationView_day, true)
            // 弧的半径
            radius = ta.getInteger(R.styleable.SunAnimationView_radius, 10)
            // The radius attribute is an integer treated as dp and converted to pixels here.
            radius = SizeUtil.dp2px(radius)
            // 文本大小
            textSize = ta.getDimension(R.styleable.SunAnimationView_textSize, 16f)
            // Recycled once all values are read; the typed array must not be used after this.
            ta.recycle()
            // 画笔
            paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // 太阳/月亮图标
            if (isDay) {
                sunBitmap =
                    BitmapFactory.decodeResource(context.resources, R.mipmap.icon_sun)
            } else {
                sunBitmap =
                    BitmapFactory.decodeResource(context.resources, R.mipmap.icon_moon)
            }
            // The icon's pixel size drives layout: half its height lowers the arc top, and its
            // full height sets the label baseline.
            iconHeight = sunBitmap!!.height.toFloat()
            iconWidth = sunBitmap!!.width.toFloat()
        }
    }

    // 更新位置
    private fun updatePosition() {
        // With centre cx, x = cx - r·cos(angle) - iconWidth/2, so 0° centres the icon on cx - r,
        // 90° on cx and 180° on cx + r.
        iconX =
            (viewWidth / 2).toFloat() - radius.toFloat() * Math.cos(progress * Math.PI / 180).toFloat() - iconWidth / 2
        // y = r - r·sin(angle) + iconHeight/4, so the icon is lowest at both ends and reaches
        // iconHeight/4 at 90°.
        iconY =
            radius.toFloat() - radius.toFloat() * Math.sin(progress * Math.PI / 180).toFloat() + iconHeight / 4
        invalidate()
    }
    // 动画
    private fun animateProgress(max: Float, min: Float, time: Int) {
        // Animates from the first argument to the second; setSunTimes passes 0 first, so the icon
        // sweeps up from the rise end to the computed angle.
        val animator = ValueAnimator.ofFloat(max, min)
        animator.duration = time.toLong()
        animator.setTarget(min)
        // Each frame stores the animated angle and recomputes the icon position, which invalidates
        // the view.
        animator.addUpdateListener { valueAnimator ->
            progress = valueAnimator.animatedValue as Float
            updatePosition()
        }
        animator.start()
    }

    // 设置太阳位置
    fun setSunTimes(sunrise: Long, sunset: Long, currentTime: Long) {
        // Requires the current time to be strictly after sunrise and strictly before sunset.
        inDaylight = currentTime >= sunrise + 1L && currentTime < sunset
        // Date treats the timestamps as epoch milliseconds; they are shown as 24-hour HH:mm in the
        // default time zone.
        val formatter = SimpleDateFormat("HH:mm")
        sunriseText = formatter.format(Date(sunrise))
        sunsetText = formatter.format(Date(sunset))
        nowText = formatter.format(Date(currentTime))

        // Both spans get the same factor, so it cancels in the ratio and only their proportion
        // matters.
        totalTime = (sunset - sunrise) * 1000 * 60f
        elapsedTime = (currentTime - sunrise) * 1000 * 60f
        progressRatio = formatRatio(totalTime, elapsedTime).toFloat()
        // E.g. rise 06:00, set 18:00 and now 09:00 give a ratio of 0.25 and an angle of 45°.
        progress = 180 * progressRatio

        // Each call starts again from 0, replaying the 5-second sweep rather than continuing from
        // the old angle.
        animateProgress(0f, progress, 5000)
    }

    /**
     * The arc is drawn first so the icon paints over it, then the labels on top.
     */
    override fun onDraw(canvas: Canvas) {
        // 1.绘制弧线
        drawArc(canvas)
        canvas.save()
        // 绘制太阳的位置
        drawSunBitmap(canvas)
        // 2.绘制日出日落
        drawLabels(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Passes bounds of a square around the arc, centred on viewWidth, instead of the bounds it
        // received.
        super.onLayout(changed, viewWidth / 2 - radius, topMargin, viewWidth / 2 + radius, 2 * radius + topMargin)
    }

    // 根据半径和图标尺寸测量View
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        windowManager?.let {
            val point = Point()
            it.defaultDisplay.getSize(point)
            // The display width is used until the width spec is resolved below.
            viewWidth = point.x
            // Starting spot is the arc's left end, centred on the icon; updatePosition later
            // overrides it.
            iconX = (viewWidth / 2).toFloat() - radius.toFloat() - iconWidth / 2
            iconY = radius.toFloat() - iconHeight / 2
        }
        var widthSize: Int
        var heightSize: Int
        var width: Int
        var height: Int
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val wSize = MeasureSpec.getSize(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSize = MeasureSpec.getSize(heightMeasureSpec)
        // 最终测量宽度
        if (wMode === MeasureSpec.EXACTLY) {
            widthSize = widthMeasureSpec
            // An exact width smaller than the diameter is replaced by diameter plus icon width,
            // e.g. radius 100 px and icon 40 px give 240 px.
            if (radius * 2 > wSize) {
                width = (iconWidth + (radius * 2f)).toInt()
                widthSize = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            }
            // viewWidth keeps the parent's exact size even when the spec was enlarged, so drawing
            // centres on that size.
            viewWidth = wSize
        } else {
            // For AT_MOST or UNSPECIFIED the width is fixed at diameter plus icon width, ignoring
            // the parent's limit.
            widthSize = MeasureSpec.makeMeasureSpec((iconWidth + (radius * 2f)).toInt(), MeasureSpec.EXACTLY)
            viewWidth = (iconWidth + (radius * 2f)).toInt()
        }
        // 最终测量高度
        if (hMode === MeasureSpec.EXACTLY) {
            heightSize = heightMeasureSpec
            if (radius * 2 > hSize) {
                height = (iconHeight + (radius * 2f)).toInt()
                heightSize = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            }
        } else {
            // Non-exact heights go to the framework unchanged, so its default measuring decides
            // them.
            heightSize = heightMeasureSpec
        }
        // 根据测量模式和建议的尺寸，设置view的最终实际尺寸
        super.onMeasure(widthSize, heightSize)
    }

    /**
     * 绘制太阳的位置
     *
     * @param canvas
     */
    private fun drawSunBitmap(canvas: Canvas) {
        // Before rise or from sunset on, no icon is drawn.
        if (!inDaylight) {
            return
        }
        if (sunBitmap != null) {
            canvas.drawBitmap(sunBitmap!!, iconX, iconY, paint)
        }
    }

    /**
     * 绘制Arc
     *
     * @param canvas
     */
    private fun drawArc(canvas: Canvas) {
        // The oval spans the diameter horizontally; its top is lowered by half the icon height, so
        // it is not a full circle when the icon has height.
        arcRect = RectF(
            (viewWidth / 2 - radius).toFloat(), topMargin + iconHeight / 2, (viewWidth / 2 + radius).toFloat(),
            (topMargin + 2 * radius).toFloat()
        )
        paint?.style = Paint.Style.STROKE
        paint?.isDither = true
        paint?.color = arcColor
        paint?.let {
            // Starting at 185° and sweeping 170° clockwise draws the upper half, leaving 5° open
            // at each end next to the rise and set points.
            canvas.drawArc(arcRect!!, 185f, 170f, false, it)
        }
    }

}
