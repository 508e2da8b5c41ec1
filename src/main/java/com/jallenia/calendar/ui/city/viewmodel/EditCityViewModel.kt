/*
 * Backs the city-editing screen: it reads the saved places and the located current place from
 * LocalPlaceManager, marks which place is the push target and which is selected, and publishes
 * them through LiveData. Weather for each place is first shown from a JSON cache in shared
 * preferences, then refreshed one request at a time and written back to that cache. Deletes,
 * reorders and push changes go to the server first. Only on success do the local store,
 * requestList, EventBus listeners and the cache follow. Reorders and push changes then call
 * loadAddressList again, so the screen is rebuilt from stored state.
 */
package com.jallenia.calendar.ui.city.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.data.bean.MyAddressBean.RequestAddressBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.CacheUtil
import com.jallenia.calendar.manager.LocalPlaceManager
import com.jallenia.calendar.ui.weather.AddressStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import com.jallenia.calendar.ui.city.repository.CityRepository
import com.jallenia.calendar.event.LocationEventMessage
import unnamed.WeatherResources.INSTANCE as WeatherIconHelper

/**
 * Extends BaseViewModel with CityRepository, whose mRepository is read only by getPlaceById.
 */
class EditCityViewModel : BaseViewModel<CityRepository>() {
    /**
     * Saved places with their select, defaultPush and weather fields. The same list object is
     * changed in place and posted again, so observers receive the same instance back.
     */
    val addressList = MutableLiveData<MutableList<ItemAddressBean>>()
    /**
     * The located current place, kept apart from addressList. When it is cleared, loadAddressList
     * and delCurrentPlace put a new empty ItemAddressBean here.
     */
    val currentPlace = MutableLiveData<ItemAddressBean>()

    //加载状态
    val loading = MutableLiveData(false)
    /**
     * Set to true once currentPlace and addressList have been posted for a load, before any fresh
     * weather arrives.
     */
    val ready = MutableLiveData<Boolean>()
    /**
     * Saved places in request form. Its JSON is sent as dataList to addAddressData, so it must
     * hold the full current list. updateRequestList replaces it and removePlaceById trims it.
     */
    private var requestList = mutableListOf<RequestAddressBean>()

    private val gson by lazy {
        Gson()
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun loadAddressList() {
        // A current place whose areaId also appears in the saved list is replaced by an empty one,
        // both here and in LocalPlaceManager, so that area then appears only in the saved list.
        val list = LocalPlaceManager.getPlaceList()
        var currentPlace1 = LocalPlaceManager.getCurrentPlace()
        var isExistCurrentPlace = false
        list.forEach { item ->
            if (item.areaId == currentPlace1.areaId) {
                isExistCurrentPlace = true
            }
        }
        if (isExistCurrentPlace) {
            currentPlace1 = ItemAddressBean()
            LocalPlaceManager.setCurrentPlace(currentPlace1)
        }
        // With saved places, one coroutine fixes the flags, then rebuilds the request list, then
        // fetches weather, in that order. With none, the current place and the empty list are
        // posted as they are, and only the current place's weather is loaded.
        if (list.isNotEmpty()) {
            viewModelScope.launch {
                updateSelection(list, currentPlace1)
                updateRequestList(list)
                loopGetWeather(list, currentPlace1)
            }
        } else {
            currentPlace.value = currentPlace1
            addressList.value = list
            ready.value = true
            //如果当前地址不为空，获取当前地址的天气
            viewModelScope.launch {
                loopGetWeather(list, currentPlace1)
            }
        }
    }

    /**
     * Rebuilds requestList from the given places, copying only the fields the server expects;
     * select and weather fields are left out. To have editPlaceByNet send a new order, pass the
     * reordered list here first.
     */
    fun updateRequestList(list: List<ItemAddressBean>) {
        val requestList = mutableListOf<RequestAddressBean>()
        list.forEach { item ->
            val addressBean = RequestAddressBean()
            addressBean.areaId = item.areaId
            addressBean.areaName = item.areaName
            addressBean.areaLevel = item.areaLevel
            addressBean.lat = item.lat
            addressBean.lon = item.lon
            addressBean.defaultPush = item.defaultPush
            requestList.add(addressBean)
        }
        this@EditCityViewModel.requestList = requestList
    }

    /**
     * Sets defaultPush and select on each saved place and on the current place from the stored
     * ids, then fills in any missing choice. Example: areaIds 10 and 20, stored push id 20, stored
     * select id 99. Place 20 gets defaultPush 1 and place 10 gets 0. No place matches 99, so place
     * 10 becomes selected and its id is stored.
     */
    private fun updateSelection(
        list: MutableList<ItemAddressBean>,
        currentPlace1: ItemAddressBean
    ) {
        var hasPushPlace = false
        var hasSelect = false
        val defaultPushId = LocalPlaceManager.getDefaultPushId()
        val selectId = LocalPlaceManager.getSelectedId()
        list.forEach { item ->
            if (item.areaId == defaultPushId) {
                item.defaultPush = 1
                hasPushPlace = true
            } else {
                item.defaultPush = 0
            }
            if (item.areaId == selectId) {
                hasSelect = true
            }
            item.select = item.areaId == selectId
        }
        if (currentPlace1.areaId == defaultPushId) {
            hasPushPlace = true
            currentPlace1.defaultPush = 1
        } else {
            currentPlace1.defaultPush = 0
        }

        if (currentPlace1.areaId == selectId) {
            hasSelect = true
        }
        currentPlace1.select = currentPlace1.areaId == selectId

        //没有推送，默认设置第一个为推送地址
        if (!hasPushPlace) {
            if (list.isNotEmpty()) {
                LocalPlaceManager.setDefaultPushId(list[0].areaId)
                list[0].defaultPush = 1
                setPushPlace(list[0])
            }
        }
        //没有选中，默认设置第一个选中
        if (!hasSelect) {
            if (list.isNotEmpty()) {
                LocalPlaceManager.setSelectedId(list[0].areaId)
                list[0].select = true
            }
        }
        if (list.isEmpty()) {
            currentPlace1.select = true
            LocalPlaceManager.setSelectedId(currentPlace1.areaId)
        }
        currentPlace.value = currentPlace1
        addressList.value = list
        ready.value = true
    }

    /**
     * Shows cached weather first, then fetches fresh weather for the current place and for each
     * saved place, and finally rewrites the cache. The parameter currentPlace shadows the LiveData
     * property, which is why the property is reached as this.currentPlace.
     */
    private suspend fun loopGetWeather(
        list: MutableList<ItemAddressBean>,
        currentPlace: ItemAddressBean?
    ) {
        //查看缓存地址天气，如果缓存数据不为空，先展示缓存地址天气
        val cacheAddressWeather = CacheUtil.getSharedPreferences("address_weather")
        // The cache is the JSON written at the end of this method. Entries are matched to places
        // by areaId, and only skycon and the two temperatures are copied over.
        if (cacheAddressWeather != null) {
            val items = Gson().fromJson<List<ItemAddressBean>>(
                cacheAddressWeather,
                object : TypeToken<List<ItemAddressBean>>() {}.type
            )
            if (items != null && items.isNotEmpty()) {
                items.forEachIndexed { index, item ->
                    if (currentPlace != null && item.areaId == currentPlace.areaId) {
                        currentPlace.skycon = item.skycon
                        currentPlace.maxTemp = item.maxTemp
                        currentPlace.minTemp = item.minTemp
                        this.currentPlace.value = currentPlace
                    }
                    for (i in list.indices) {
                        val item1 = list[i]
                        if (item1.areaId == item.areaId) {
                            item1.skycon = item.skycon
                            item1.maxTemp = item.maxTemp
                            item1.minTemp = item.minTemp
                            list[i] = item1
                            break
                        }
                    }
                }
                addressList.value = list
            }
        }
        if (currentPlace != null) {
            //当前位置
            val result = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
                val map = hashMapOf<String, String>()
                map["cityId"] = currentPlace.areaId.toString()
                map["lon"] = currentPlace.lon
                map["lat"] = currentPlace.lat
                execute { api.todaySkycon(map) }
            }
            if (result is Result.Success) {
                currentPlace.skycon =
                    WeatherIconHelper.getWeatherStatusName(result.data.skyconNum)
                currentPlace.maxTemp = result.data.maxTemperature.toInt()
                currentPlace.minTemp = result.data.minTemperature.toInt()

                this.currentPlace.value = currentPlace
            }
        }
        // Requests run one after another on the IO dispatcher. A failed request leaves that place
        // with whatever cached or earlier weather it already had.
        for (index in list.indices) {
            val item = list[index]
            val result = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
                val map = hashMapOf<String, String>()
                map["cityId"] = item.areaId.toString()
                map["lon"] = item.lon
                map["lat"] = item.lat
                execute { api.todaySkycon(map) }
            }
            if (result is Result.Success) {
                item.skycon = WeatherIconHelper.getWeatherStatusName(result.data.skyconNum)
                item.maxTemp = result.data.maxTemperature.toInt()
                item.minTemp = result.data.minTemperature.toInt()
            }
            list[index] = item
        }
        // The list is posted once after every request has finished, so fresh weather for all saved
        // places appears together.
        addressList.value = list
        //将列表天气数据缓存到本地
        val cacheList = mutableListOf<ItemAddressBean>()
        // The cache keeps the current place ahead of the saved places. The start of this method
        // and removePlaceById read this layout back.
        if (currentPlace != null) {
            cacheList.add(currentPlace)
        }
        cacheList.addAll(list)
        val jsonCache = Gson().toJson(cacheList)
        CacheUtil.updateSharedPreferences("address_weather", jsonCache)
    }

    /**
     * 网络删除地址
     */
    fun delPlaceByNet(addressBean: RequestAddressBean) {
        // The server gets the full current list as dataList and the single place to delete as
        // handleData, with handleType 3. Local state changes only in the success callback.
        val newList = mutableListOf<RequestAddressBean>()
        newList.add(addressBean)
        // This snapshot is taken before launch, so later changes to requestList do not alter what
        // is sent. Once the delete succeeds, removePlaceById also drops the place from
        // requestList.
        val oldJson = gson.toJson(requestList)
        val json = gson.toJson(newList)
        launch({
            val params = HashMap<String, String>()
            params["dataList"] = oldJson
            params["handleType"] = "3"
            params["handleData"] = json
            execute {
                api.addAddressData(params)
            }
        }, { result ->
            if (result is Result.Success) {
                removePlaceById(addressBean.areaId)
            }
        })
    }

    /**
     * Removes one place from every local copy: the LiveData list, LocalPlaceManager, requestList,
     * its own per-id cache key and the shared weather cache. It also posts a DELETE event so
     * listeners can drop the place. An id that is not in the list still posts the event and still
     * rewrites the caches.
     */
    fun removePlaceById(id: Int) {
        val list = addressList.value
        val item = list?.find { it.areaId == id }
        //删除本地地址
        item?.let {
            list?.remove(it)
        }
        EventBus.getDefault().post(
            LocationEventMessage(
                areaId = id,
                status = AddressStatus.DELETE
            )
        )
        LocalPlaceManager.removePlaceById(id)
        requestList.removeAll { it.areaId == id }
        //清除缓存地址
        CacheUtil.updateSharedPreferences(id.toString(), "")
        addressList.value = list
        val cacheAddressWeather = CacheUtil.getSharedPreferences("address_weather")
        if (cacheAddressWeather != null) {
            val newCache = Gson().fromJson<List<ItemAddressBean>>(
                cacheAddressWeather,
                object : TypeToken<List<ItemAddressBean>>() {}.type
            )
            val newList = newCache?.toMutableList()
            if (newList != null && newList.isNotEmpty()) {
                // Only the first cache entry with this areaId is removed. The loop stops right
                // after the removal, so it never goes on over the changed list.
                for (item in newList) {
                    if (id == item.areaId) {
                        newList.remove(item)
                        break
                    }
                }
                val jsonCache = Gson().toJson(newList)
                CacheUtil.updateSharedPreferences("address_weather", jsonCache)
            }
        }
    }


    /**
     * Sends requestList as the whole place list with an empty handleData, using handleType 3 as
     * deletes do. On success it stores that same JSON locally, tells listeners to refresh and
     * reloads, so the flags and weather are rebuilt.
     */
    fun editPlaceByNet() {
        val json = gson.toJson(requestList)
        launch({
            val params = HashMap<String, String>()
            params["dataList"] = json
            params["handleType"] = "3"
            params["handleData"] = ""
            execute {
                api.addAddressData(params)
            }
        }, { result ->
            if (result is Result.Success) {
                // The device keeps the order the server now holds; the weather tab follows it.
                LocalPlaceManager.savePlaces(json)
                EventBus.getDefault().post(LocationEventMessage(status = AddressStatus.REFRESH))
                loadAddressList()
            }
        })
    }

    /**
     * index must lie inside addressList, because get throws for an index out of range. The method
     * does nothing only when no list has been posted yet.
     */
    fun pushPlaceAt(index: Int) {
        val item = addressList.value?.get(index)
        if (item != null) {
            setPushPlace(item)
        }
    }

    /**
     * Reports a place to the server as the chosen city. Its areaLevel decides which of the four
     * name fields carries areaName: level 3 fills only chooseAreaName, and a level outside 1 to 4
     * sends all four empty.
     */
    fun setPushPlace(item: ItemAddressBean) {
        val lon = item.lon
        val lat = item.lat
        val cityId = item.areaId.toString()
        val cityLevel = item.areaLevel.toString()
        var chooseProvinceName = ""
        var chooseCityName = ""
        var chooseAreaName = ""
        var chooseStreetName = ""
        when (item.areaLevel) {
            1 -> {
                chooseProvinceName = item.areaName
            }

            2 -> {
                chooseCityName = item.areaName
            }

            3 -> {
                chooseAreaName = item.areaName
            }

            4 -> {
                chooseStreetName = item.areaName
            }
        }
        launch({
            val params = HashMap<String, String>()
            params["chooseCityId"] = cityId
            params["chooseCityLevel"] = cityLevel
            params["chooseProvinceName"] = chooseProvinceName
            params["chooseCityName"] = chooseCityName
            params["chooseAreaName"] = chooseAreaName
            params["chooseStreetName"] = chooseStreetName
            params["chooseLon"] = lon
            params["chooseLat"] = lat
            execute {
                api.setChooseCity(params)
            }
        }, { result ->
            if (result is Result.Success) {
                //设置当前城市id
                LocalPlaceManager.setDefaultPushId(item.areaId)
                // Reloading lets updateSelection move the defaultPush flag to the new id.
                loadAddressList()
            }
        })
    }

    /**
     * The area id is read before the stored current place is cleared, so the DELETE event names
     * the place being removed. After that the stored place, its name and the place-updated flag
     * are reset, and the LiveData gets an empty place.
     */
    fun delCurrentPlace() {
        viewModelScope.launch {
            val currentPlace1 = LocalPlaceManager.getCurrentPlace()
            EventBus.getDefault().post(
                LocationEventMessage(
                    status = AddressStatus.DELETE,
                    areaId = currentPlace1.areaId
                )
            )
            LocalPlaceManager.setCurrentPlace(null)
            LocalPlaceManager.setCurrentPlaceName("")
            LocalPlaceManager.setPlaceUpdated(true)
            currentPlace.value = ItemAddressBean()
        }
    }

    /**
     * Wraps a place in the request form with defaultPush forced to 0, whatever the place had, then
     * deletes it through the server.
     */
    fun delPlace(place: ItemAddressBean) {
        val addressBean = RequestAddressBean()
        addressBean.areaId = place.areaId
        addressBean.areaName = place.areaName
        addressBean.areaLevel = place.areaLevel
        addressBean.lat = place.lat
        addressBean.lon = place.lon
        addressBean.defaultPush = 0
        delPlaceByNet(addressBean)
    }

    /**
     * Builds a place from the first repository row for id and fills in today's weather. An empty
     * lookup returns a fresh ItemAddressBean without any weather request.
     */
    suspend fun getPlaceById(id: Int): ItemAddressBean {
        val item = ItemAddressBean()
        val placeList = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            mRepository.getPlaceList(id)
        }
        if (placeList.isEmpty()) {
            return item
        }
        item.areaId = placeList[0].id
        // The name comes from the stored current place name, not from the repository row.
        item.areaName = LocalPlaceManager.getCurrentPlaceName()
        item.areaLevel = placeList[0].level?.toInt() ?: 0
        // The row's lon and lat must be non-null, because the !! throws otherwise. A null level
        // becomes 0.
        item.lon = placeList[0].lon!!
        item.lat = placeList[0].lat!!

        val result = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            val map = hashMapOf<String, String>()
            map["cityId"] = item.areaId.toString()
            map["lon"] = item.lon
            map["lat"] = item.lat
            execute { api.todaySkycon(map) }
        }
        // When the weather request fails, the place is still returned, with its weather fields
        // left at their defaults.
        if (result is Result.Success) {
            item.skycon = WeatherIconHelper.getWeatherStatusName(result.data.skyconNum)
            item.maxTemp = result.data.maxTemperature.toInt()
            item.minTemp = result.data.minTemperature.toInt()
        }
        return item
    }

}
