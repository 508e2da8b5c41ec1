/*
 * Keeps at most one snapshot bitmap. Each clean recycles the previous bitmap before drawing the
 * view, at its current size, over white into a new ARGB_8888 bitmap.
 */
package com.jallenia.calendar.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

/**
 * Holds the picture of a page to share: clean(view) draws the view into a bitmap and keeps it
 * for ShareActivity; release() drops it.
 */
object ResourceCleaner {
    var bitmap: Bitmap? = null
        private set

    fun clean(view: View) {
        release()
        // A view not yet laid out has a size of 0, which createBitmap rejects, so each side is
        // raised to at least 1.
        val width = view.width.coerceAtLeast(1)
        val height = view.height.coerceAtLeast(1)
        val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        bitmap = picture
    }

    fun release() {
        bitmap?.recycle()
        bitmap = null
    }
}
