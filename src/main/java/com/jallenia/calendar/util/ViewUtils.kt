package com.jallenia.calendar.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** View shape helpers. */
object ViewUtils {
    /** Clips the view to a rounded rectangle of the radius in dp. */
    @JvmStatic
    fun setRoundCorner(view: View, radiusDp: Int) {
        val radius = radiusDp * view.resources.displayMetrics.density
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = true
    }
}
