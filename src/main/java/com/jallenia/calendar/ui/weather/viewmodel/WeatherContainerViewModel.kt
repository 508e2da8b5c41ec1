/*
 * Keeps the ordered list of addresses whose weather pages are shown, with the device-located place
 * put first when one is known. The list is built from the cached address list, or from the server
 * list merged with the located place that LocalPlaceManager stores, and is reordered when a new
 * location arrives. An areaId of 0 marks that no located place is known. The LiveData flags tell
 * observers when addressList has been refilled or its first entry replaced; addressLoading and
 * requestingLocation are reset to false before the work starts.
 */
package com.jallenia.calendar.ui.weather.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.model.Place
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.calendar.manager.LocalPlaceManager
import com.jallenia.calendar.ui.weather.fragment.WeatherFragment
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.jallenia.calendar.ui.weather.repository.WeatherRepository

class WeatherContainerViewModel : BaseViewModel<WeatherRepository>() {
    /**
     * Set here only by addLocationWhenNoAddress, which resets it to 0 when the located place
     * becomes the first entry.
     */
    var selectedIndex =0
    /**
     * Source for getWeatherFragments, so page positions follow these indices; init may swap in a
     * new list object, so do not keep a long-lived reference to it.
     */
    var addressList = mutableListOf<MyAddressBean.ItemAddressBean>()
    /**
     * 用于更新地址集合
     */
    val addressLoading = MutableLiveData<Boolean>()

    /**
     * 用于更新addressList
     */
    val addressChanged = MutableLiveData<Boolean>()

    /**
     * 用于更新权限申请时的选择的地址
     */
    val requestingLocation = MutableLiveData<Boolean>()

    /**
     * 用于更新定位地址
     */
    val locationChanged = MutableLiveData<Boolean>()

    val gson by lazy { Gson() }

    /**
     * One fragment per address in list order, so fragment position i shows addressList[i].
     */
    fun getWeatherFragments(): MutableList<Fragment> {
        val fragments = mutableListOf<Fragment>()
        addressList.forEach {
            fragments.add(WeatherFragment.newInstance(it))
        }
        return fragments
    }

    fun addLocationWhenNoAddress(
        lon: String,
        lat: String,
        placeName: String,
        placeId: Int = 0
    ) {
        viewModelScope.launch {
            val localPlace = getLocation(lon, lat, placeName, placeId)
            // Replaces the first entry, or adds it when addressList is empty.
            if (addressList.isEmpty()) addressList.add(localPlace) else addressList[0] = localPlace
            selectedIndex=0
            locationChanged.value = true
        }
    }

    /**
     * Resolves the located place first, then fetches the server list off the main thread and
     * rebuilds addressList from both. The located place is prepended only when its areaId is
     * non-zero and missing from the server list.
     */
    private suspend fun getAddressList(
        lon: String,
        lat: String,
        amapPlaceName: String,
        originalPlaceId: Int,
    ) {
        // 获取本地定位地址
        val localPlace =
            getLocation(lon, lat, amapPlaceName, originalPlaceId)
        // 从服务器获取地址列表
        val remoteAddressList = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            // A failed request yields an empty list, so addressList ends up holding at most the
            // located place.
            val result = execute { getApi().getMyAddressList(hashMapOf()) }
            if (result is Result.Success) {
                result.data.list
            } else {
                ArrayList()
            }
        }

        var needAddFirst = true
        for (item in remoteAddressList) {
            if (item.areaId == localPlace.areaId) {
                needAddFirst = false
                // Saves the located place again when the server list already contains its area.
                LocalPlaceManager.saveLocationPlace(localPlace)
                break
            }
        }
        addressList.clear()
        if (needAddFirst && localPlace.areaId != 0) {
            addressList.add(
                localPlace
            )
        }

        // Replaces the previous contents of addressList.
        addressList.addAll(remoteAddressList)
        // withContext has returned to the scope's main dispatcher here, so setting the LiveData
        // value is allowed.
        addressLoading.value = true
        // 缓存地址数据
        val toJson = gson.toJson(remoteAddressList)
        LocalPlaceManager.saveAddressListJson(toJson)
    }

    /**
     * 从本地返回的数据中选取定位点
     */
    fun findNearestPlace(
        lon: String,
        lat: String,
        placeName: String,
        list: MutableList<com.jallenia.base.data.model.Place>
    ): com.jallenia.base.data.model.Place {
        // Non-numeric lon or lat throws here, and the list must be non-empty because list[0] is
        // read below.
        val longitude = lon.toDouble()
        val latitude = lat.toDouble()
        list.forEach {
            val placeLon = it.lon?.toDoubleOrNull()
            val placeLat = it.lat?.toDoubleOrNull()
            if (placeLon != null && placeLat != null) {
                // Squared difference in degrees, used only to rank places: at 116.40,39.90 a place
                // at 116.41,39.92 scores 0.0001 + 0.0004 = 0.0005. Places with unparsable
                // coordinates keep whatever distance they already had.
                val distance = (placeLon - longitude) * (placeLon - longitude) +
                        (placeLat - latitude) * (placeLat - latitude)
                it.distance = distance
            }
        }
        // Ascending sort puts the smallest score first; it also reorders the caller's list.
        if (list.size>1) list.sortWith(compareBy { it.distance })
        if(placeName.isNotEmpty())
            // The provider's name overrides the chosen place's name inside the list entry itself.
            list[0].name=placeName
        return list[0]
    }

    suspend fun getLocalPlaceByLocation(
        lon: String,
        lat: String,
        amapPlaceName: String,
        originalPlaceId: Int = 0
    ): MyAddressBean.ItemAddressBean {
        val placeList =
            mRepository.searchPlaces(
                lon.toDouble(),
                lat.toDouble(), 0.1
            )
        val local =//本次定位地址
            MyAddressBean.ItemAddressBean()
        // Falls back to the provider's coordinates and name, with originalPlaceId as the areaId;
        // with the default 0, other methods treat the result as no located place.
        if (placeList.isEmpty()) { //本地定位无结果
            local.areaId = originalPlaceId
            local.lon = lon
            local.lat = lat
            local.areaName = amapPlaceName
            local.location = true
            LocalPlaceManager.saveLocationPlaceName(amapPlaceName)
            LocalPlaceManager.saveLocationPlace(local)
            LocalPlaceManager.saveLocationPlaceId(originalPlaceId)
            return local
        } else {
            //选取最近定位点
            val place =
                findNearestPlace(lon, lat, amapPlaceName, placeList as MutableList<Place>)
            local.areaId = place.id
            local.areaName = place.name
            // level, lon and lat must be non-null here or the non-null assertions throw.
            local.areaLevel = place.level!!.toInt()
            local.lon = place.lon!!
            local.lat = place.lat!!
            local.parentName = place.parentName ?: ""
            local.location = true
            LocalPlaceManager.saveLocationPlaceName(local.areaName)
            LocalPlaceManager.saveLocationPlace(local)
            return local
        }
    }

    /**
     * Returns the saved located place whenever its areaId is non-zero, ignoring the passed
     * coordinates; otherwise it resolves them on the IO dispatcher, which also saves the result.
     */
    private suspend fun getLocation(
        lon: String,
        lat: String,
        placeName: String,
        placeId: Int
    ) = if (LocalPlaceManager.getLocationPlace().areaId != 0) {
        LocalPlaceManager.getLocationPlace()
    } else {
        withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            getLocalPlaceByLocation(lon, lat, placeName, placeId)
        }
    }

    /**
     * 初始化，有缓存先展示缓存
     */
    fun init(
        lon: String ="",
        lat: String ="",
        placeName: String = "",
        originalPlaceId: Int = 0
    ) {
        // Reset before loading so observers see false and then true.
        addressLoading.value = false
        val localPlaces = LocalPlaceManager.getCachedAddressList()
        val localPlace =
            LocalPlaceManager.getLocationPlace()
        var needAddFirst = true
        localPlaces.forEach {
            if (it.areaId == localPlace.areaId) {
                needAddFirst = false
                return@forEach
            }
        }
        // The cached list holds only server entries, so the saved located place goes in at index 0
        // unless its area is already listed.
        if (needAddFirst && localPlace.areaId != 0) {
            localPlaces.add(0, localPlace)
        }

        // With anything cached, the network is skipped; without a cache, it loads only when
        // coordinates were given.
        if (localPlaces.isNotEmpty()) {
            viewModelScope.launch {
                addressList= localPlaces
                addressLoading.value = true
            }

        } else {
            if (lon.isNotEmpty() && lat.isNotEmpty()) {
                loadAddressList(
                    lon,
                    lat,
                    placeName,
                    originalPlaceId
                )
            }

        }
    }

    /**
     * 每次加载地址
     */
    fun loadAddressList(
        lon: String,
        lat: String,
        placeName: String,
        placeId: Int
    ) {
        viewModelScope.launch {
            getAddressList(
                lon,
                lat,
                placeName,
                placeId
            )
        }
    }

    /**
     * 展示当前定位的数据
     */
    fun loadCurrentPlace() {
        // Reloads using the saved located place's own coordinates and id; when none is saved
        // (areaId 0), nothing loads and addressLoading stays false.
        addressLoading.value = false
        val localPlace =
            LocalPlaceManager.getLocationPlace()
        var lon = ""
        var lat = ""
        var addressName = ""
        var originalPlaceId = 0
        if (localPlace.areaId != 0) {
            lon = localPlace.lon
            lat = localPlace.lat
            addressName = localPlace.areaName
            originalPlaceId = localPlace.areaId
        }
        if (localPlace.areaId != 0) loadAddressList(
            lon,
            lat,
            addressName,
            originalPlaceId
        )
    }

    /**
     * 删除地址
     */
    fun removeAddress(address: MyAddressBean.ItemAddressBean) {
        // Removes the first element equal to address, so the result depends on how ItemAddressBean
        // defines equality.
        if (addressList.contains(address)) addressList.remove(address)
    }

    /**
     * 根据经纬度更新定位地址
     */
    fun requestLocation(lon: String, lat: String, placeName: String, placeId: Int = 0) {
        requestingLocation.value = false
        // Read before getLocalPlaceByLocation runs, since that call overwrites the saved place
        // with the new one.
        val oldLocalPlace =
            LocalPlaceManager.getLocationPlace()
        viewModelScope.launch {
            val newLocalPlace =
                getLocalPlaceByLocation(
                lon,
                lat,
                placeName,
                placeId
            )
            for (item in addressList) {
                if (item.areaId == oldLocalPlace.areaId) {
                    addressList.remove(item)
                    // Stopping right after the removal keeps the loop from advancing its iterator
                    // over the modified list.
                    break
                }
            }
            addressList.add(0, newLocalPlace)
            requestingLocation.value = true
        }
    }

    /**
     * Uses the first search result for name as the new located place, saves it and prepends it
     * without removing any entry; with no result, nothing changes.
     */
    suspend fun getLocalPlaceByName(name: String){
        // 修改并更新ori2
        val ori2 = MyAddressBean.ItemAddressBean()
        val placeTarget = mRepository.searchPlaces(name)
        if (placeTarget.isNotEmpty()){
            val place = placeTarget[0]
            ori2.areaId = place.id
            ori2.areaName = place.name
            ori2.areaLevel = place.level!!.toInt()
            ori2.lon = place.lon!!
            ori2.lat = place.lat!!
            ori2.parentName = place.parentName ?: ""
            ori2.location= true
            LocalPlaceManager.saveLocationPlaceName(ori2.areaName)
            LocalPlaceManager.saveLocationPlace(ori2)
            addressList.add(0, ori2)
            addressLoading.value = true
        }
    }
}
