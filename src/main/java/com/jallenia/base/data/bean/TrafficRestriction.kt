/*
 * Serializable, so a date's restrictions can be placed in a Bundle; plates starts empty.
 */
package com.jallenia.base.data.bean

import java.io.Serializable

/**
 * Plate tail numbers restricted on one date.
 */
class TrafficRestriction : Serializable {
    var date: String = ""
    var plates: List<String> = ArrayList()
}
