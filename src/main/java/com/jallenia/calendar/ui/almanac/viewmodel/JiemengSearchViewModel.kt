/*
 * Searches keywords by text and publishes the matches in keywordResults. An empty query skips the
 * repository and publishes an empty list.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.calendar.ui.almanac.repository.JiemengRepository

class JiemengSearchViewModel : BaseViewModel<JiemengRepository>() {
    val keywordResults = MutableLiveData<List<JiemengKeyword>>()

    fun jiemengKeywordGetListByKeyword(keyword: String) {
        if (keyword.isNotEmpty()) {
            launch(
                block = { mRepository.getKeywordListByKeyword(keyword) },
                onSuccess = { keywords ->
                    keywordResults.value = keywords
                }
            )
        } else {
            // This is set directly, without a request, so earlier results clear at once.
            keywordResults.value = arrayListOf()
        }
    }
}
