/*
 * Keeps one shared TaskHandler holding the set of task types last dispatched as done. dispatch
 * adds or removes a type and logs the sending dialog's class name, and isCompleted reads the set.
 */
package com.jallenia.startover_lib.taskchain

import android.view.View
import androidx.fragment.app.DialogFragment
import com.jallenia.base.util.LogUtil

/**
 * The red-packet task chain: dispatched tasks are recorded with their completion.
 */
object TaskChain {

    class TaskHandler {
        /**
         * Because this is a set, dispatching the same type as done twice keeps one entry, and a
         * later done=false clears it.
         */
        private val completed = HashSet<TaskType>()

        fun dispatch(view: View, dialog: DialogFragment, type: TaskType, done: Boolean) {
            if (done) completed.add(type) else completed.remove(type)
            LogUtil.d("TaskChain", "dispatch $type done=$done from ${dialog.javaClass.simpleName}")
        }

        fun isCompleted(type: TaskType): Boolean = type in completed
    }

    private val handler = TaskHandler()

    fun taskHandler(): TaskHandler = handler
}
