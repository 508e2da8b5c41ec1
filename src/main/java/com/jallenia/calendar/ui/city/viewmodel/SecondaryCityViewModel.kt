/*
 * Drives a two-level place picker: choosing a parent loads its children from the repository, flags
 * those already in the user's address list and publishes them through places. Checking an
 * unflagged child turns it into a request bean, appends it to selectedAddresses and posts the
 * whole list plus that one entry to the server. Success tells LocalPlaceManager and emits
 * selectStatus true, while failure drops the entry again. setSelectedAddresses should run before
 * children load, since markSelected reads the list it sets.
 */
package com.jallenia.calendar.ui.city.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.model.Place
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.calendar.manager.LocalPlaceManager
import com.google.gson.Gson
import com.jallenia.calendar.ui.city.repository.SecondaryCityRepository

class SecondaryCityViewModel : BaseViewModel<SecondaryCityRepository>() {
    /**
     * Set inside the coroutine and cleared in both callbacks, so while a post is in flight a
     * further check removes its own just-added entry and sends nothing.
     */
    private var requesting = false
    private var currentParent = Place()

    private var selectedAddresses: MutableList<MyAddressBean.RequestAddressBean> =
        ArrayList<MyAddressBean.RequestAddressBean>()
    val places = MutableLiveData<List<Place>>()
    val selectStatus = MutableLiveData<Boolean>()

    val loadingState = MutableLiveData<Boolean>()

    val selectedPlace = MutableLiveData<Place>()

    private val gson: Gson by lazy {
        Gson()
    }

    fun getSelectedAddresses(): MutableList<MyAddressBean.RequestAddressBean> {
        return selectedAddresses
    }

    fun addPlaceByNet(place: MyAddressBean.RequestAddressBean) {
        loadingState.value = true
        val handleDataList: MutableList<MyAddressBean.RequestAddressBean> =
            ArrayList<MyAddressBean.RequestAddressBean>()
        handleDataList.add(place)
        if (requesting) {
            selectedAddresses.remove(place)
            return
        }
        launch(
            {
                requesting = true
                // The full list already includes the new entry, because onPlaceChecked appends it
                // before calling here, and handleData carries that entry alone.
                val dataList = gson.toJson(getSelectedAddresses())
                val handleData = gson.toJson(handleDataList)
                execute {
                    val params = HashMap<String, String>()
                    params["dataList"] = dataList
                    params["handleType"] = "1"
                    params["handleData"] = handleData
                    api.addAddressData(params)
                }
            },
            onSuccess = { result ->
                if (result is Result.Success<*>) {
                    // The local manager is told only after the server accepts the change, so local
                    // and server lists stay aligned on failure.
                    LocalPlaceManager.onPlaceAdded(place.areaId)
                    LocalPlaceManager.addPlace(place)
                    selectStatus.value = true
                } else {
                    selectedAddresses.remove(place)
                }
                requesting = false
                loadingState.value = false
            },
            onError = {
                selectedAddresses.remove(place)
                requesting = false
                loadingState.value = false
            })
    }

    fun findPlaceByParent(id: String) {
        launch({
            mRepository.findPlacesByParent(id)
        }, onSuccess = {
            places.value = markSelected(it)
        })
    }

    /**
     * 选择父级地址
     */
    fun onParentSelected(place: Place) {
        this.currentParent = place
        findPlaceByParent(place.id.toString())
    }

    fun markSelected(list: MutableList<Place>): List<Place> {
        // A parent that is not level "1" and whose name is in MUNICIPALITY_ARR goes first in its
        // own list so it can itself be chosen, e.g. 3 children become 4 entries with the parent at
        // index 0; the caller's list is changed in place.
        if (currentParent.level != "1" && Constants.MUNICIPALITY_ARR.contains(currentParent.name)) {
            list.add(0, currentParent)
        }
        var newList = ArrayList<Place>()
        // Marks each child whose id equals any stored areaId; flags are only set here, never
        // cleared.
        for (i in list) {
            for (j in selectedAddresses) {
                if (i.id == j.areaId) {
                    i.isSelect = true
                }
            }
            newList.add(i)
        }

        return newList
    }

    fun onPlaceClicked(index: Int) {
        val place = places.value?.get(index) ?: return
        // An already selected place reports selectStatus false instead of being opened or added.
        if (place.isSelect) {
            selectStatus.value = false
        } else {
            selectedPlace.value = place
        }
    }

    /**
     * 选择操作
     */
    fun onPlaceChecked(index: Int) {
        val place = places.value?.get(index) ?: return
        if (place.isSelect) {
            selectStatus.value = false
        } else {
            val newData = MyAddressBean.RequestAddressBean()
            newData.areaId = place.id
            newData.areaName = place.name
            // A null level is sent as 0.
            newData.areaLevel = place.level?.toInt() ?: 0
            newData.lat = place.lat
            newData.lon = place.lon
            newData.defaultPush = 0
            selectedAddresses.add(newData)
            addPlaceByNet(newData)
        }
    }

    /**
     * Replaces the list wholesale with copies in request form, so entries added earlier through
     * onPlaceChecked are dropped.
     */
    fun setSelectedAddresses(list: List<MyAddressBean.ItemAddressBean>) {
        val newList = ArrayList<MyAddressBean.RequestAddressBean>()
        for (i in list) {
            val bean = MyAddressBean.RequestAddressBean()
            bean.areaId = i.areaId
            bean.areaName = i.areaName
            bean.areaLevel = i.areaLevel
            bean.lat = i.lat
            bean.lon = i.lon
            bean.defaultPush = i.defaultPush
            newList.add(bean)
        }
        this.selectedAddresses = newList
    }

}
