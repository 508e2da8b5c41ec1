/*
 * Screen checks on the current configuration.
 */
package com.jallenia.tools.wallpaper

import android.content.Context
import android.content.res.Configuration

object DeviceUtils {
    /**
     * The mask keeps only the night bits, so both the "no" and the "undefined" night modes count
     * as light.
     */
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** Large or extra-large screen layout. */
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /** Smallest screen width of 600 dp or more. */
    fun isPad(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
