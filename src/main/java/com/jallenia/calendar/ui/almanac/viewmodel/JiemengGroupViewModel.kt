/*
 * Loads the classes of a group and the keywords of the selected class into LiveData. Fetching
 * classes ends in updateSelection, which marks the class at selectedIndex, sets the list again so
 * observers redraw, and then requests that class's keywords. The two loads therefore run in that
 * order. To change the selection, a caller sets selectedIndex and then calls updateSelection.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.JiemengClass
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.calendar.ui.almanac.repository.JiemengRepository

class JiemengGroupViewModel : BaseViewModel<JiemengRepository>() {
    val classList = MutableLiveData<List<JiemengClass>>()
    val keywordList = MutableLiveData<List<JiemengKeyword>>()

    /**
     * Position in classList to mark as selected. A negative value skips marking and keyword
     * loading, and an index past the end marks nothing.
     */
    var selectedIndex = 0

    fun jiemengClassGetListByGroupId(groupId: Int) {
        launch(
            block = { mRepository.getClassListByGroupId(groupId) },
            onSuccess = { classes ->
                classList.value = classes
                updateSelection()
            }
        )
    }

    fun jiemengKeywordGetListByClassId(classId: Int) {
        launch(
            block = { mRepository.getKeywordListByClassId(classId) },
            onSuccess = { keywords ->
                keywordList.value = keywords
            }
        )
    }

    fun updateSelection() {
        classList.value?.let { list ->
            if (selectedIndex >= 0) {
                var selectedClassId = 0
                list.forEachIndexed { index, jiemengClass ->
                    if (index == selectedIndex) {
                        jiemengClass.isSelect = true
                        selectedClassId = jiemengClass.id
                    } else {
                        jiemengClass.isSelect = false
                    }
                }
                // 通知UI更新
                classList.value = list
                // Zero means no item matched selectedIndex, for example index 5 in a three-item
                // list, so no keyword request is made.
                if (selectedClassId != 0) {
                    jiemengKeywordGetListByClassId(selectedClassId)
                }
            }
        }
    }
}
