/*
 * Builds a fixed three-section menu of tool entries off the main thread and exposes it through
 * read-only LiveData for a screen to observe. A call to doGetItemList builds the whole list on the
 * IO dispatcher, then assigns it once after resuming, so observers never see a partly filled list.
 */
package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.ui.my.adapter.MyItemListModel
import com.jallenia.calendar.ui.my.adapter.MyItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MoreToolsViewModel : BaseViewModel<BaseRepository<*>>(){
    /**
     * Only this class writes the list, and observers get it through itemList.
     */
    private val itemListData = MutableLiveData<List<MyItemListModel>>()
    val itemList: LiveData<List<MyItemListModel>> = itemListData


    /**
     * Each call rebuilds and republishes the full list, so repeated calls replace it rather than
     * append, and nothing is cached between calls.
     */
    fun doGetItemList() {
        viewModelScope.launch {
            val testUrl: String =
                "https://static.runoob.com/images/demo/demo2.jpg"
            val testSchema: String = "https://www.baidu.com"
            val result: List<MyItemListModel> = async(Dispatchers.IO) {
                val mutableListOf = mutableListOf<MyItemListModel>()

                val list1: MutableList<MyItemModel> = mutableListOf()
                // The range 0..3 is inclusive, so this section gets 4 identical entries. The loops
                // below give 8 (0..7) and 18 (0..17).
                for (i in 0..3) {
                    list1.add(MyItemModel(testUrl, "福利专区", testSchema))
                }
                // Sections keep the order they are added in, and all three pass false as the third
                // argument.
                mutableListOf.add(MyItemListModel("福利专区", list1, false))

                val list2: MutableList<MyItemModel> = mutableListOf()
                for (i in 0..7) {
                    list2.add(MyItemModel(testUrl, "生活服务", testSchema))
                }
                mutableListOf.add(MyItemListModel("生活服务", list2, false))

                val list3: MutableList<MyItemModel> = mutableListOf()
                for (i in 0..17) {
                    list3.add(MyItemModel(testUrl, "常用工具", testSchema))
                }
                mutableListOf.add(MyItemListModel("常用工具", list3, false))

                return@async mutableListOf


            }.await()!!

            // Setting value rather than calling postValue works because, after await, the
            // coroutine resumes on viewModelScope's main dispatcher.
            itemListData.value = result
        }


    }

}
