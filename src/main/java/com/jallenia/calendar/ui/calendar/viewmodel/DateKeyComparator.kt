/*
 * Orders key-value pairs by their Long key, ascending; values are ignored.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

internal class DateKeyComparator<T> : Comparator<Pair<Long, T>> {
    override fun compare(o1: Pair<Long, T>, o2: Pair<Long, T>): Int = compareValues(o1.first, o2.first)
}
