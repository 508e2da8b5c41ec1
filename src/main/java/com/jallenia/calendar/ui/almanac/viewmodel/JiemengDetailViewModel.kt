/*
 * Loads a group and a keyword by id through the repository, fetches a detail bean over the
 * network, and builds a capped list of similar keywords. Each result goes into its own LiveData.
 * Each `launch` call pairs a loading block with a lambda that stores the result.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.JiemengDetailBean
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.jallenia.calendar.ui.almanac.repository.JiemengRepository

class JiemengDetailViewModel : BaseViewModel<JiemengRepository>() {

    val detailLiveData = MutableLiveData<JiemengDetailBean>()
    val keywordLiveData = MutableLiveData<JiemengKeyword>()
    val groupLiveData = MutableLiveData<JiemengGroup>()

    //相似问题
    val alikeKeywordsLiveData = MutableLiveData<List<JiemengKeyword>>()

    var loadingLiveData = MutableLiveData(false)

    /**
     * 通过id查找分组
     */
    fun findGroupById(id: Int) {
        launch({
            mRepository.getGroup(id)
        }, {
            groupLiveData.value = it
        })
    }

    /**
     * 通过id查找关键词
     */
    fun findKeywordById(id: Int) {
        launch({
            mRepository.getKeyword(id)
        }, {
            keywordLiveData.value = it
        })
    }

    /**
     * 相似关键词
     */
    suspend fun getAlikeKeyword(keywordList: List<String>) {
        val noteKeywords = mutableListOf<JiemengKeyword>()
        // Repository queries run on `Dispatchers.IO`. Control then returns to the caller's
        // dispatcher, where the LiveData is set.
        withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            for (it in keywordList) {
                noteKeywords.addAll(mRepository.getAlikeKeywords(it, 10))
                // Each keyword can add up to 10 matches, so the list can pass 10 before the loop
                // stops. For example, 7 then 8 matches gives 15.
                if (noteKeywords.size >= 10) {
                    break
                }
            }
        }
        // Keeps only the first 10 entries, for example 15 becomes 10.
        val keywordList = noteKeywords.let {
            if (it.size > 10) it.subList(0, 10) else it
        }
        keywordList.forEach {
            // Keywords longer than 7 characters are cut to 7 plus "...", which changes the keyword
            // objects in place.
            if (it.keyword?.length!! > 7) {
                it.keyword = it.keyword?.substring(0, 7) + "..."
            }
        }
        // Setting `.value` requires the main thread, so callers must not invoke this from a
        // background dispatcher.
        alikeKeywordsLiveData.value = keywordList
    }

    fun jiemengDetail(id: Int) {
        launch({
            val params = HashMap<String, String>()
            params["id"] = id.toString()
            execute { getApi().jiemengDetail(params) }
        }, {
            // Only `Result.Success` updates `detailLiveData`. Any other result leaves the previous
            // value unchanged.
            if(it is Result.Success) {
                detailLiveData.value = it.data
            }
        })

    }
}
