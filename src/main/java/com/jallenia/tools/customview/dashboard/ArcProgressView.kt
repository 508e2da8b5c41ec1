/*
 * Draws a round-capped track and a progress arc in two colours over the same 270° sweep, centred
 * in the padded content area; setAngle stores a value clamped to 0..100 and redraws.
 */
package com.jallenia.tools.customview.dashboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/** Speed dial: a 270° arc filled to [setAngle]'s value on a 0..100 scale. */
class ArcProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val stroke = 12 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#E3EAFD")
    }
    private val progressPaint = Paint(trackPaint).apply { color = Color.parseColor("#2962FF") }
    private val oval = RectF()

    var progress = 0f
        private set

    fun setAngle(value: Float) {
        progress = value.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= stroke) return
        // Insetting by half the stroke keeps the thick line inside the square: with no padding,
        // 200×300 px and stroke 24, size is 200 and the oval runs from (12, 62) to (188, 238).
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2 + stroke / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2 + stroke / 2
        oval.set(left, top, left + size - stroke, top + size - stroke)
        // Angles start at 3 o'clock and run clockwise, so 135° to 405° leaves the gap at the
        // bottom; progress 50 sweeps 135° and ends at the top.
        canvas.drawArc(oval, 135f, 270f, false, trackPaint)
        canvas.drawArc(oval, 135f, 270f * progress / 100f, false, progressPaint)
    }
}
