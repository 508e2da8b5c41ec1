/*
 * All fields default to 0, which matches neither clock-in type 1 nor 2.
 */
package com.jallenia.base.data.bean

/**
 * Clock-in state (checkClockIn): type 1 early rise, 2 early sleep; timeSlot in seconds.
 */
class ClockInInfoBean {
    var currentClockInType: Int = 0
    var isOvertime: Int = 0
    var access: Int = 0
    var timeSlot: Int = 0
}
