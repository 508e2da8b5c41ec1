/*
 * Reads the nickname and avatar held by UserInfoManager and builds a list of menu sections, each
 * on the IO dispatcher, and publishes them through two separate read-only LiveData streams. The
 * two loads share no state, so callers may trigger either one in any order.
 */
package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.ui.my.adapter.MyItemListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MyViewModel : BaseViewModel<BaseRepository<*>>() {
    private val userProfileData = MutableLiveData<UserProfileModel>()
    val userProfile: LiveData<UserProfileModel> = userProfileData


    private val itemListData = MutableLiveData<List<MyItemListModel>>()
    val itemList: LiveData<List<MyItemListModel>> = itemListData


    fun doGetUserProfile() {

        viewModelScope.launch {
            // The profile is a snapshot, so later changes in UserInfoManager reach observers only
            // when this method is called again.
            val result: UserProfileModel = async(Dispatchers.IO) {
                return@async UserProfileModel(UserInfoManager.nickname, UserInfoManager.avatar)
            }.await()

            userProfileData.value = result
        }

    }

    /**
     * Each call publishes a new list, and as built here it holds no sections, so observers receive
     * an empty list rather than no value.
     */
    fun doGetItemList(){
        viewModelScope.launch {
            val result = async(Dispatchers.IO){
                val itemList = mutableListOf<MyItemListModel>()

                itemList
            }.await()
            itemListData.value=result
        }
    }


}
