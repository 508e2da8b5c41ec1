/*
 * A process-wide holder of one height value; it is 0 until set and can be written only through
 * setNavigationBarHeight.
 */
package com.jallenia.calendar.ui.almanac.util

/** Keeps the navigation bar height measured by the almanac tab. */
object NavBarHelper {
    var navigationBarHeight = 0
        private set

    fun setNavigationBarHeight(height: Int) {
        navigationBarHeight = height
    }
}
