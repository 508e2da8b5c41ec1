/*
 * Adds spacing around RecyclerView items in getItemOffsets and, when the colour is not 0, fills
 * that spacing in onDraw. It paints the band between each child's decorated bounds and its own
 * bounds. The primary constructor is private, so grid mode comes only from the public
 * three-argument constructor and list mode only from Builder.build. The grid flag then picks which
 * branch of getItemOffsets runs. The two passes share nothing but the paint made from the colour.
 */
package com.jallenia.calendar.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Gaps between items, painted with a colour (0 = transparent).
 * SpaceItemDecoration(horizontal, vertical, color): grids (Grid/StaggeredGrid), gaps between columns
 * and between rows. Builder: lists, a gap after each item in the list's orientation (also after
 * the last with showLastDivider()).
 */
class SpaceItemDecoration private constructor(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    color: Int,
    private val grid: Boolean,
    private val listOrientation: Int,
    private val showLast: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Grid entry point. It passes grid = true, so the orientation and showLast values it supplies
     * are never read.
     */
    constructor(horizontalSpace: Int, verticalSpace: Int, color: Int) :
        this(horizontalSpace, verticalSpace, color, true, LinearLayoutManager.VERTICAL, false)

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, for example one being removed, keeps the zero offsets
        // it was given.
        if (position == RecyclerView.NO_POSITION) return
        if (grid) {
            // Any other layout manager counts as one column (1 to 0), which gives left 0 and right
            // 30 - 30 = 0 for horizontalSpace 30, so it gets no side gaps.
            val (spanCount, column) = when (val lm = parent.layoutManager) {
                is GridLayoutManager -> lm.spanCount to lm.spanSizeLookup.getSpanIndex(position, lm.spanCount)
                is StaggeredGridLayoutManager ->
                    lm.spanCount to (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
                else -> 1 to 0
            }
            // Integer split so each gap between neighbours adds up to horizontalSpace and the
            // outer edges get none. With 3 spans and 30: column 0 gets left 0, column 1 gets 10
            // and column 2 gets 20.
            outRect.left = column * horizontalSpace / spanCount
            // Continuing that example, the right offsets are 30-10=20, 30-20=10 and 30-30=0. Each
            // pair of neighbours then meets with 20+10 or 10+20 = 30.
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
            // Only positions at or past spanCount get a top gap, so with 3 spans positions 0 to 2
            // touch the top edge.
            if (position >= spanCount) outRect.top = verticalSpace
        } else {
            // With no adapter the count is 0 and last would need position -1, which the
            // NO_POSITION check already excluded, so no item counts as last.
            val last = position == (parent.adapter?.itemCount ?: 0) - 1
            // The last item keeps zero offsets unless showLastDivider() was called, so there is no
            // trailing gap after the list.
            if (last && !showLast) return
            if (listOrientation == LinearLayoutManager.HORIZONTAL) outRect.right = horizontalSpace
            else outRect.bottom = verticalSpace
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The whole ARGB int is compared, so only the value 0 skips painting; any other colour,
        // even one with zero alpha, is still drawn.
        if (paint.color == 0) return
        val lm = parent.layoutManager ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val left = lm.getDecoratedLeft(child).toFloat()
            val top = lm.getDecoratedTop(child).toFloat()
            val right = lm.getDecoratedRight(child).toFloat()
            val bottom = lm.getDecoratedBottom(child).toFloat()
            // Four rectangles cover the decoration. The top and bottom bands span the full
            // decorated width, and the side bands span only the child's height so the corners are
            // not painted twice.
            c.drawRect(left, top, right, child.top.toFloat(), paint)
            c.drawRect(left, child.bottom.toFloat(), right, bottom, paint)
            c.drawRect(left, child.top.toFloat(), child.left.toFloat(), child.bottom.toFloat(), paint)
            c.drawRect(child.right.toFloat(), child.top.toFloat(), right, child.bottom.toFloat(), paint)
        }
    }

    /**
     * List-mode builder. Space and colour default to 0, so build() with no setters gives no gaps
     * and no painting.
     */
    class Builder(private val context: Context) {
        private var orientation = LinearLayoutManager.VERTICAL
        private var space = 0
        private var color = 0
        private var showLast = false

        fun setOrientation(orientation: Int) = apply { this.orientation = orientation }

        fun setSpace(space: Int) = apply { this.space = space }

        fun setSize(size: Int) = setSpace(size)

        fun setColor(color: Int) = apply { this.color = color }

        fun showLastDivider() = apply { showLast = true }

        /**
         * The one space value goes into both directions, and getItemOffsets picks which one to use
         * from the orientation.
         */
        fun build(): SpaceItemDecoration = SpaceItemDecoration(space, space, color, false, orientation, showLast)
    }
}
