/*
 * Holds one TaskCenterData for the life of the process. getData and instance.get() return that
 * same object, so a change made through one is seen through the other.
 */
package com.jallenia.calendar.util

import com.jallenia.base.data.bean.TaskCenterData

/**
 * In-memory daily point tasks; callers update the entries in place.
 */
class TaskCenterCache private constructor() {

    private val data = TaskCenterData()

    fun get(): TaskCenterData = data

    companion object {
        @JvmStatic
        val instance: TaskCenterCache by lazy { TaskCenterCache() }

        @JvmStatic
        fun getData(): TaskCenterData = instance.get()
    }
}
