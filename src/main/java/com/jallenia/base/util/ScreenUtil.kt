/*
 * Queries about the navigation bar.
 */
package com.jallenia.base.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics

object ScreenUtil {

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getNavigationBarHeight(): Int {
        val res = Resources.getSystem()
        // Reads the system dimension by name. It gives the configured height whether or not a bar
        // is shown, and 0 when the resource is absent.
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /**
     * True when the usable display is smaller than the real display, i.e. a navigation bar takes
     * part of the screen.
     */
    @Suppress("DEPRECATION")
    fun isNavigationBarExist(activity: Activity): Boolean {
        val display = activity.windowManager.defaultDisplay
        val real = DisplayMetrics()
        display.getRealMetrics(real)
        val usable = DisplayMetrics()
        display.getMetrics(usable)
        // Checks both axes, since in landscape the bar may take width instead of height.
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels
    }
}
