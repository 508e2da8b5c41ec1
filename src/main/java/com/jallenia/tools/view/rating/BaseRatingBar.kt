/*
 * Custom view that draws five stars. Each star is first drawn in grey, then redrawn in amber,
 * clipped to the share of rating it covers. Measuring asks for 16 dp squares, and drawing reuses
 * one Path that is rebuilt for each star.
 */
package com.jallenia.tools.view.rating

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** Read-only row of five stars filled up to [rating] (0..5, halves and fractions shown). */
class BaseRatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val numStars = 5
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E0E0E0") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFB300") }
    private val path = Path()

    var rating: Float = 0f
        set(value) {
            field = value.coerceIn(0f, numStars.toFloat())
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 a star cell is 32 px, so the wanted size is 160 by 32 px plus padding;
        // resolveSize lets the parent's spec override it.
        val size = (16 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(size * numStars + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(size + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Cells are square: the side is the smaller of the width per star and the height, so extra
        // space stays empty at the right or bottom.
        val cell = min((width - paddingLeft - paddingRight) / numStars.toFloat(), (height - paddingTop - paddingBottom).toFloat())
        if (cell <= 0) return
        for (i in 0 until numStars) {
            val left = paddingLeft + i * cell
            starPath(left + cell / 2, paddingTop + cell / 2, cell * 0.45f)
            canvas.drawPath(path, emptyPaint)
            // With rating 3.5, stars 0 to 2 get fill 1, star 3 gets 0.5 and star 4 gets 0.
            val fill = (rating - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                canvas.save()
                canvas.clipRect(left, paddingTop.toFloat(), left + cell * fill, paddingTop + cell)
                canvas.drawPath(path, fillPaint)
                canvas.restore()
            }
        }
    }

    /**
     * Ten points 36 degrees apart, starting at the top and alternating between outer radius r and
     * inner radius 0.45 r, make a five-pointed star. Since r is 0.45 of the cell, the points stay
     * inside it.
     */
    private fun starPath(cx: Float, cy: Float, r: Float) {
        path.reset()
        for (k in 0 until 10) {
            val radius = if (k % 2 == 0) r else r * 0.45f
            val a = Math.toRadians(-90.0 + k * 36.0)
            val x = cx + (radius * cos(a)).toFloat()
            val y = cy + (radius * sin(a)).toFloat()
            if (k == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
    }
}
