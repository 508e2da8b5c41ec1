/*
 * Each task pairs a type code with its completion count, both starting at 0.
 */
package com.jallenia.base.data.bean

/**
 * Daily point tasks.
 */
class TaskCenterData {
    var pointDailyTaskList: ArrayList<PointDailyTask> = ArrayList()

    class PointDailyTask {
        var type: Int = 0
        var completeNumber: Int = 0
    }
}
