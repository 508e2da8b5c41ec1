/*
 * Plain holder; all three strings start empty.
 */
package com.jallenia.base.data.bean

/**
 * A tool/welfare entry: name, icon URL, target URL.
 */
class WelfareData {
    var name: String = ""
    var icon: String = ""
    var url: String = ""
}
