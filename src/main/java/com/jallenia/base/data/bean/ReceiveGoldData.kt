/*
 * accessDoublePoint starts at 0 and doublePointSecret empty, so a fresh instance offers no
 * doubling.
 */
package com.jallenia.base.data.bean

/**
 * Result of a points award (doSign, receiveDailyTaskPoint, receiveDoublePoint...).
 * doublePointSecret claims the doubled award while accessDoublePoint is 1.
 */
class ReceiveGoldData {
    var point: Int = 0
    var money: String = ""
    var receivePoint: Int = 0
    var accessDoublePoint: Int = 0
    var doublePointSecret: String = ""
}
