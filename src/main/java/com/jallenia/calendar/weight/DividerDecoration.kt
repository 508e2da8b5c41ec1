package com.jallenia.calendar.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider after every item but the last: a gap of the given size (or of sizeProvider(position,
 * parent)), painted with a colour or a drawable. Orientation is the divider line's:
 * HORIZONTAL (default) = lines between rows, VERTICAL = lines between columns.
 */
class DividerDecoration private constructor(
    private val orientation: Int,
    private val sizeProvider: (Int, RecyclerView) -> Int,
    color: Int,
    private val drawable: Drawable?
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    private fun isLast(position: Int, parent: RecyclerView): Boolean =
        position == (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || isLast(position, parent)) return
        val size = sizeProvider(position, parent)
        if (orientation == LinearLayoutManager.HORIZONTAL) outRect.bottom = size else outRect.right = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (drawable == null && paint.color == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || isLast(position, parent)) continue
            val size = sizeProvider(position, parent)
            val rect = if (orientation == LinearLayoutManager.HORIZONTAL) {
                Rect(child.left, child.bottom, child.right, child.bottom + size)
            } else {
                Rect(child.right, child.top, child.right + size, child.bottom)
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
        private var orientation = LinearLayoutManager.HORIZONTAL
        private var size = 0
        private var sizeProvider: ((Int, RecyclerView) -> Int)? = null
        private var color = 0
        private var drawable: Drawable? = null

        fun size(size: Int) = apply { this.size = size }

        fun setSpace(space: Int) = size(space)

        fun sizeProvider(provider: (Int, RecyclerView) -> Int) = apply { sizeProvider = provider }

        fun color(color: Int) = apply { this.color = color }

        fun setOrientation(orientation: Int) = apply { this.orientation = orientation }

        fun setDrawableRes(res: Int) = apply { drawable = ContextCompat.getDrawable(context, res) }

        fun build(): DividerDecoration {
            val fixed = size
            return DividerDecoration(orientation, sizeProvider ?: { _, _ -> fixed }, color, drawable)
        }
    }
}
