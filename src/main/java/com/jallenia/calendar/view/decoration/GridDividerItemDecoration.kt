/*
 * Gives every cell offsets that add up to hSpace between columns and vSpace above every row but
 * the first, then paints those gaps. getItemOffsets spreads each column gap over the two cells
 * beside it. onDraw fills the left, right and top strips around each laid-out child when a
 * non-zero colour is set. The column count comes from the layout manager, not from a constructor
 * argument.
 */
package com.jallenia.calendar.view.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Gaps between the cells of a vertical grid: hSpace between columns, vSpace between rows, filled
 * with color (0 leaves them transparent).
 */
class GridDividerItemDecoration(
    private val hSpace: Int,
    private val vSpace: Int,
    color: Int,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    /**
     * Any other layout manager counts as a single column: no side gaps and a top gap on every item
     * but the first.
     */
    private fun spanCount(parent: RecyclerView): Int = when (val lm = parent.layoutManager) {
        is GridLayoutManager -> lm.spanCount
        is StaggeredGridLayoutManager -> lm.spanCount
        else -> 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = spanCount(parent)
        // The span index of grid layout params is preferred; position % spanCount is used only for
        // other layout params.
        val column = when (val lp = view.layoutParams) {
            is StaggeredGridLayoutManager.LayoutParams -> lp.spanIndex
            is GridLayoutManager.LayoutParams -> lp.spanIndex
            else -> position % spanCount
        }
        // With 3 columns and hSpace 30, columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10, 0.
        // Each gap between columns is 20 + 10 = 30, and no cell is narrower than another.
        outRect.left = column * hSpace / spanCount
        outRect.right = hSpace - (column + 1) * hSpace / spanCount
        // The first spanCount adapter positions are taken as the first row and get no top gap.
        if (position >= spanCount) outRect.top = vSpace
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Colour 0 is fully transparent, so the gaps stay unpainted.
        if (paint.color == 0) return
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Fills bounds with the child's area including its offsets; a missing layout manager
            // skips the child.
            parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds) ?: continue
            // The left, right and top strips are drawn, matching the offsets, which never add a
            // bottom gap.
            c.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), child.left.toFloat(), bounds.bottom.toFloat(), paint)
            c.drawRect(child.right.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
            c.drawRect(child.left.toFloat(), bounds.top.toFloat(), child.right.toFloat(), child.top.toFloat(), paint)
        }
    }
}
