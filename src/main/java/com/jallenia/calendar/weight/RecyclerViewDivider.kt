package com.jallenia.calendar.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider between the rows of a vertical list, drawn with a drawable (its intrinsic height unless
 * size() is set) or a colour.
 */
class RecyclerViewDivider private constructor(
    private val vertical: Boolean,
    private val size: Int,
    color: Int,
    private val drawable: Drawable?
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    private fun isLast(position: Int, parent: RecyclerView): Boolean =
        position == (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || isLast(position, parent)) return
        if (vertical) outRect.bottom = size else outRect.right = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (drawable == null && paint.color == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || isLast(position, parent)) continue
            val rect = if (vertical) {
                Rect(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + size)
            } else {
                Rect(child.right, parent.paddingTop, child.right + size, parent.height - parent.paddingBottom)
            }
            if (drawable != null) {
                drawable.bounds = rect
                drawable.draw(c)
            } else {
                c.drawRect(rect, paint)
            }
        }
    }

    class Builder(private val context: Context) {
        private var vertical = true
        private var size = -1
        private var color = 0
        private var drawable: Drawable? = null

        fun size(size: Int) = apply { this.size = size }

        fun color(color: Int) = apply { this.color = color }

        fun setDrawable(drawable: Drawable?) = apply { this.drawable = drawable }

        fun vertical() = apply { vertical = true }

        fun build(): RecyclerViewDivider {
            val d = drawable
            val thickness = when {
                size >= 0 -> size
                d != null -> maxOf(if (vertical) d.intrinsicHeight else d.intrinsicWidth, 1)
                else -> 0
            }
            return RecyclerViewDivider(vertical, thickness, color, d)
        }
    }
}
