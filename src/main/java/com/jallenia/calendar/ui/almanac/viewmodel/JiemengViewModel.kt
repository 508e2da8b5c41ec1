/*
 * Loads all groups, then fetches a short keyword preview for each group and shortens long keyword
 * texts. It publishes the list in groups only after that. The per-group fetches and trimming run
 * in withContext on the IO dispatcher, so observers see only groups that are already filled.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.JiemengGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.jallenia.calendar.ui.almanac.repository.JiemengRepository

class JiemengViewModel : BaseViewModel<JiemengRepository>() {
    val groups = MutableLiveData<List<JiemengGroup>>()

    fun jiemengGroupGetAll() {
        launch(
            block = { mRepository.getGroupAll() },
            onSuccess = { groupList ->
                withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
                    // 孕妇解梦 and 梦的百科 get fewer keywords, 6, but longer texts, 10 characters. Other
                    // groups get 9 keywords of 4 characters.
                    groupList.forEach { group ->
                        val limit = when (group.name) {
                            "孕妇解梦", "梦的百科" -> 6
                            else -> 9
                        }
                        
                        // The "人物" group loads keywords of type 1. Every other group loads its
                        // own keywords.
                        group.keywordList = if (group.name == "人物") {
                            mRepository.getKeywordListByTypeAndLimit(1, limit)
                        } else {
                            mRepository.getKeywordListByGroupIdAndLimit(group.id, limit)
                        }

                        group.keywordList.forEach { keyword ->
                            val contentLimit = when (group.name) {
                                "孕妇解梦", "梦的百科" -> 10
                                else -> 4
                            }
                            // A text longer than the limit keeps that many characters plus "...".
                            // For example, with a limit of 4, a 6-character keyword becomes its
                            // first 4 characters followed by "...".
                            if (keyword.keyword?.length!! > contentLimit) {
                                keyword.keyword = keyword.keyword?.substring(0, contentLimit) + "..."
                            }
                        }
                    }
                }
                groups.value = groupList
            }
        )
    }
}
