/*
 * money is text, while both point counts are integers starting at 0.
 */
package com.jallenia.base.data.bean

/**
 * The user's points, held by PointInfoHelper.
 */
class PointInfoBean {
    var money: String = ""
    var point: Int = 0
    var todayPoint: Int = 0
}
