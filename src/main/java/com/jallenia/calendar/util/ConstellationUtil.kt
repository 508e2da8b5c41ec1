package com.jallenia.calendar.util

/**
 * Constellation lookup by index, over ConstellationImageHelper's table.
 */
object ConstellationUtil {

    @JvmStatic
    fun getConstellation(index: Int): ConstellationImageHelper.Constellation =
        ConstellationImageHelper.fromIndex(index)
}
