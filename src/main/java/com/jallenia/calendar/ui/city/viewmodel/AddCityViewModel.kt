/*
 * ViewModel for an add-city screen. It loads places from PlaceCache and the repository into
 * LiveData lists, flagging each place whose id is already in selectedAddresses. When the user
 * picks a new place, it appends a RequestAddressBean to selectedAddresses and posts the whole list
 * plus the new entry to the server. The isAdding flag makes addPlaceByNet drop a pick that arrives
 * while an earlier request is still running. Selection flags are computed when a list loads, so
 * selectedAddresses must already hold the saved addresses (via replaceAddresses) at that point.
 */
package com.jallenia.calendar.ui.city.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.data.bean.MyAddressBean.RequestAddressBean
import com.jallenia.base.data.model.Place
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.calendar.manager.LocalPlaceManager
import com.google.gson.Gson
import kotlinx.coroutines.launch
import com.jallenia.calendar.ui.city.repository.PlaceCache
import com.jallenia.calendar.ui.city.repository.PlaceRepository

class AddCityViewModel() : BaseViewModel<PlaceRepository>() {

    // MARK: - Properties
    var selectedAddresses = mutableListOf<RequestAddressBean>()
    /**
     * Set to true inside the coroutine and reset in both onSuccess and onError, so only one add
     * request is in flight at a time.
     */
    var isAdding = false // 防止重复添加

    private val gson by lazy { Gson() }
    val localPlaces = MutableLiveData<List<Place>>()
    val searchPlaces = MutableLiveData<List<Place>>()
    val cityPlaces = MutableLiveData<List<Place>>()
    var selectedPlace = Place()
    val addSuccess = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val selectedPlaceLive = MutableLiveData<Place>()
    val localPlaceSaved = MutableLiveData<Boolean>()

    // MARK: - Public Methods

    /**
     * 将ItemAddressBean转换为RequestAddressBean并替换selectedAddresses
     */
    fun replaceAddresses(list: List<ItemAddressBean>) {
        val requests = list.map { item ->
            RequestAddressBean().apply {
                areaId = item.areaId
                areaName = item.areaName
                areaLevel = item.areaLevel
                lat = item.lat
                lon = item.lon
                defaultPush = item.defaultPush
            }
        }
        // Replaces rather than merges, so any selection made before this call is discarded.
        selectedAddresses = requests.toMutableList()
    }

    /**
     * 通过网络添加地址
     */
    fun addPlaceByNet(obj: RequestAddressBean) {
        loading.value = true
        val handleDataList = mutableListOf<RequestAddressBean>()
        handleDataList.add(obj)

        // Callers add obj to selectedAddresses before calling, so a rejected pick is taken back
        // out by identity, not equality. An equal bean added earlier stays.
        if (isAdding) {
            selectedAddresses.removeAll { it === obj }
            return
        }

        // dataList serialises the full selectedAddresses, which already contains obj, while
        // handleData carries only obj.
        launch(
            block = {
                isAdding = true
                val dataList = gson.toJson(selectedAddresses)
                val handleData = gson.toJson(handleDataList)

                execute {
                    val parameters = HashMap<String, String>()
                    parameters["dataList"] = dataList
                    parameters["handleType"] = "1"
                    parameters["handleData"] = handleData

                    api.addAddressData(parameters)
                }
            },
            onSuccess = { result ->
                if (result is Result.Success<*>) {
                    // Only a Result.Success keeps obj. Any other result, or an error, removes it
                    // again so selectedAddresses matches what the server accepted.
                    LocalPlaceManager.savePlaceId(obj.areaId)
                    LocalPlaceManager.saveRequestAddress(obj)
                    addSuccess.value = true
                } else {
                    selectedAddresses.removeAll { it === obj }
                }
                isAdding = false
                loading.value = false
            },
            onError = {
                selectedAddresses.removeAll { it === obj }
                isAdding = false
                loading.value = false
            }
        )
    }

    /**
     * 选择地址
     */
    fun selectPlace(place: ItemAddressBean?) {
        // Mutates the shared selectedPlace instance instead of replacing it. A null place still
        // sets isSelect, with id 0 and empty name and coordinates.
        selectedPlace.isSelect = true
        selectedPlace.id = place?.areaId ?: 0
        selectedPlace.name = place?.areaName ?: ""
        selectedPlace.lat = place?.lat ?: ""
        selectedPlace.lon = place?.lon ?: ""
    }

    /**
     * 根据等级查找地址
     */
    fun findPlaceByLevel(level: String) {
        launch(
            block = {
                mRepository.queryByLevel(level)
            },
            onSuccess = { places ->
                cityPlaces.value = places
            }
        )
    }

    /**
     * 根据名字查找地址
     */
    fun findPlaceByName(name: String) {
        launch(
            block = {
                mRepository.queryByName(name)
            },
            onSuccess = { places ->
                searchPlaces.value = markSelected(places)
            }
        )
    }

    /**
     * 加载初始数据（本地和顶级行政区）
     */
    fun loadInitialPlaces() {
        loadLocalPlaces()
        loadTopLevelPlaces()
    }

    /**
     * 加载本地地址
     */
    fun loadLocalPlaces() {
        // The cached Place objects themselves get isSelect set by markSelected.
        val list = markSelected(PlaceCache.places())
        localPlaces.value = list
    }


    /**
     * 根据位置获取当前城市位置
     */
    fun getLocalPlaceByLocation(lon: String, lat: String, placeName: String, placeId: Int) {
        viewModelScope.launch {
            val places = mRepository.queryNearby(
                lon = lon.toDouble(),
                lat = lat.toDouble(),
                radius = 0.1
            )
            val item = ItemAddressBean()
            // With nothing nearby, the caller's own id, name and coordinates are saved as the
            // location place.
            if (places.isEmpty()) {
                item.areaId = placeId
                item.lon = lon
                item.lat = lat
                item.areaName = placeName
                item.isLocation = true
                LocalPlaceManager.saveName(placeName)
                LocalPlaceManager.saveItemAddress(item)
                LocalPlaceManager.savePlaceId(placeId)
                localPlaceSaved.value = true
                return@launch
            }
            // nearestPlace overwrites the chosen place's name with placeName, so the saved name is
            // the caller's, not the stored one.
            val place = nearestPlace(lon, lat, placeName, places)
            item.areaId = place.id
            item.areaName = place.name
            // level, lon and lat of the nearest place must be non-null, or these !! throw inside
            // the coroutine.
            item.areaLevel = place.level?.toInt()!!
            item.lon = place.lon!!
            item.lat = place.lat!!
            item.parentName = place.parentName ?: ""
            item.isLocation = true
            LocalPlaceManager.saveName(item.areaName)
            LocalPlaceManager.saveItemAddress(item)
            LocalPlaceManager.savePlaceId(place.id)
            localPlaceSaved.value = true
        }
    }

    /**
     * 加载顶级行政区
     */
    fun loadTopLevelPlaces() {
        findPlaceByLevel("1")
    }

    /**
     * 标记已选地址
     */
    private fun markSelected(places: List<Place>): List<Place> {
        // Returns a new list holding the same Place objects, flagged in place. isSelect is only
        // ever set here, never cleared, so a place removed from selectedAddresses stays flagged.
        val newPlaces = mutableListOf<Place>()
        places.forEach { p ->
            selectedAddresses.forEach { select ->
                if (p.id == select.areaId) {
                    p.isSelect = true
                }
            }
            newPlaces.add(p)
        }
        return newPlaces
    }

    /**
     * 根据距离排序，找到最近的地址
     */
    fun nearestPlace(
        lon: String,
        lat: String,
        placeName: String,
        list: MutableList<Place>
    ): Place {
        val lo = lon.toDouble()
        val la = lat.toDouble()

        list.forEach { place ->
            val pLon = place.lon?.toDoubleOrNull()
            val pLat = place.lat?.toDoubleOrNull()
            if (pLon != null && pLat != null) {
                // Squared planar distance in degrees; no square root is needed because the value
                // is only used for ordering. Example: query (116.4, 39.9), place (116.5, 40.0)
                // gives 0.01 + 0.01 = 0.02. A place with an unparsable coordinate keeps whatever
                // distance it already had.
                place.distance = (pLat - la) * (pLat - la) + (pLon - lo) * (pLon - lo)
            }
        }

        // 按距离排序
        if (list.size > 1) {
            // Sorts the caller's list in place. The list must not be empty, or list[0] below
            // throws.
            list.sortWith(DistanceComparator())
        }

        list[0].name = placeName
        return list[0]
    }

    /**
     * 距离比较器
     */
    private class DistanceComparator : Comparator<Place> {
        override fun compare(o1: Place, o2: Place): Int {
            return compareValues(o1.distance, o2.distance)
        }
    }

    /**
     * 选择城市列表中的地址，并查询其下级地址
     */
    fun selectCityPlace(index: Int) {
        // Returns only when the LiveData has no value; an index outside the list still throws.
        val place = cityPlaces.value?.get(index) ?: return

        // An already-added place reports addSuccess false instead of opening its list.
        if (place.isSelect) {
            addSuccess.value = false
            return
        }
        // Other places open their own list; a municipality (MUNICIPALITY_ARR) opens the list of
        // its one city.
        if (!Constants.MUNICIPALITY_ARR.contains(place.name)) {
            selectedPlaceLive.value = place
            return
        }
        // For a municipality, its first child is emitted. An empty child list makes get(0) throw.
        launch(
            block = { mRepository.queryChildren(place.id.toString()) },
            onSuccess = { places ->
                selectedPlaceLive.value = places.get(0)
            }
        )
    }

    /**
     * 选择本地地址列表中的地址并添加
     */
    fun selectLocalPlace(index: Int) {
        val place = localPlaces.value?.get(index) ?: return

        if (place.isSelect) {
            addSuccess.value = false
        } else {
            val address = RequestAddressBean().apply {
                areaId = place.id
                areaName = place.name
                // A null or empty level becomes 0; a non-numeric level throws
                // NumberFormatException.
                areaLevel = if (TextUtils.isEmpty(place.level)) 0 else place.level!!.toInt()
                lat = place.lat
                lon = place.lon
                defaultPush = 0
            }
            // Added before the request so that the serialised dataList includes the new address.
            selectedAddresses.add(address)
            addPlaceByNet(address)
        }
    }

    /**
     * 选择搜索结果中的地址并添加
     */
    fun selectSearchPlace(index: Int) {
        val place = searchPlaces.value?.get(index) ?: return

        if (place.isSelect) {
            addSuccess.value = false
        } else {
            // Same conversion and add path as selectLocalPlace, but reading from the search
            // results.
            val address = RequestAddressBean().apply {
                areaId = place.id
                areaName = place.name
                areaLevel = if (TextUtils.isEmpty(place.level)) 0 else place.level!!.toInt()
                lat = place.lat
                lon = place.lon
                defaultPush = 0
            }
            selectedAddresses.add(address)
            addPlaceByNet(address)
        }
    }

}
