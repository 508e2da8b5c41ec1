/*
 * Keeps each weather-page place value under its own MMKV key, with the beans stored as Gson JSON.
 * Reads never return null: a missing or empty value gives an empty list, 0 or a blank bean. The
 * city list is read, changed in memory and written back whole. The located place, the selected id,
 * the last shown page and the push id are separate values, and nothing here keeps them in step.
 * startLocation makes one throwaway location client per call.
 */
package com.jallenia.calendar.manager

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.data.bean.MyAddressBean.RequestAddressBean
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.util.MMKVUtil

/**
 * The places of the weather pages kept on the device (MMKV, JSON by Gson): the located place, the
 * saved cities, the selected page, the push city, and the one-shot location client.
 * Callers reach each store under several names; the names of one store share one key.
 */
object LocalPlaceManager {
    /**
     * Each key holds one value. Renaming a key leaves the data already saved under the old name
     * unread.
     */
    private const val KEY_LOCATION_PLACE = "local_location_place"
    private const val KEY_LOCATION_NAME = "local_location_place_name"
    private const val KEY_LOCATION_ID = "local_location_place_id"
    private const val KEY_PLACES = "local_address_list"
    private const val KEY_SELECTED_ID = "local_selected_area_id"
    private const val KEY_PUSH_ID = "local_default_push_id"
    private const val KEY_SELECT_PLACE = "local_select_place"
    private const val KEY_REALTIME = "local_realtime_data"
    private const val KEY_LOCATION_PENDING = "local_location_pending"
    private const val KEY_LOCATION_INDEX = "local_location_index"
    private const val KEY_PLACE_UPDATED = "local_place_updated"

    private val gson = Gson()

    // ---- located place (a blank bean, areaId 0, when there is none) ----
    fun getLocationPlace(): ItemAddressBean {
        // An empty string means nothing is saved, which is also what saveLocationPlace(null)
        // writes. A JSON null also falls back to a blank bean.
        val json = MMKVUtil.get(KEY_LOCATION_PLACE, "")
        if (json.isEmpty()) return ItemAddressBean()
        return gson.fromJson(json, ItemAddressBean::class.java) ?: ItemAddressBean()
    }

    /**
     * Both of these names read the located place, not the selected page. getCurrentPlace is not
     * getSelectPlace.
     */
    fun getLocationCity() = getLocationPlace()

    fun getCurrentPlace() = getLocationPlace()

    fun saveLocationPlace(place: ItemAddressBean?) {
        // Null clears the place by storing an empty string, which getLocationPlace reads back as a
        // blank bean.
        MMKVUtil.save(KEY_LOCATION_PLACE, if (place == null) "" else gson.toJson(place))
    }

    fun saveItemAddress(place: ItemAddressBean) = saveLocationPlace(place)

    fun setCurrentPlace(place: ItemAddressBean?) = saveLocationPlace(place)

    fun saveLocationPlaceName(name: String) {
        MMKVUtil.save(KEY_LOCATION_NAME, name)
    }

    fun saveName(name: String) = saveLocationPlaceName(name)

    fun setCurrentPlaceName(name: String) = saveLocationPlaceName(name)

    /**
     * Empty when no name was saved.
     */
    fun getCurrentPlaceName(): String = MMKVUtil.get(KEY_LOCATION_NAME, "")

    fun saveLocationPlaceId(id: Int) {
        MMKVUtil.save(KEY_LOCATION_ID, id)
    }

    // ---- saved cities ----
    fun getCachedAddressList(): MutableList<ItemAddressBean> {
        // Each call parses a fresh mutable list. Changes to it are kept only once a save call
        // writes the whole list back as JSON.
        val json = MMKVUtil.get(KEY_PLACES, "")
        if (json.isEmpty()) return ArrayList()
        // The TypeToken carries the element type, so Gson builds ItemAddressBean objects rather
        // than maps.
        val list: MutableList<ItemAddressBean>? =
            gson.fromJson(json, object : TypeToken<ArrayList<ItemAddressBean>>() {}.type)
        return list ?: ArrayList()
    }

    fun getCityList() = getCachedAddressList()

    fun getPlaces() = getCachedAddressList()

    fun getPlaceList() = getCachedAddressList()

    /**
     * The string replaces the whole saved list as given, and getCachedAddressList parses it on
     * every read.
     */
    fun saveAddressListJson(json: String) {
        MMKVUtil.save(KEY_PLACES, json)
    }

    fun savePlaces(json: String) = saveAddressListJson(json)

    fun saveCityData(json: String) = saveAddressListJson(json)

    /** Appends the added city, unless a city with its id is already saved. */
    fun addPlace(place: RequestAddressBean) {
        val list = getCachedAddressList()
        // Duplicates are found by areaId only. Adding 101 when 101 is saved leaves the list
        // unchanged, even if the name differs.
        if (list.any { it.areaId == place.areaId }) return
        val item = ItemAddressBean()
        item.areaId = place.areaId
        item.areaName = place.areaName
        item.areaLevel = place.areaLevel
        // Missing coordinates are stored as empty strings, not null.
        item.lon = place.lon ?: ""
        item.lat = place.lat ?: ""
        item.defaultPush = place.defaultPush
        list.add(item)
        // The whole list is rewritten, with the new city last.
        saveAddressListJson(gson.toJson(list))
    }

    fun saveRequestAddress(place: RequestAddressBean) = addPlace(place)

    fun removePlaceById(id: Int) {
        val list = getCachedAddressList()
        // removeAll returns true only when something matched, so an unknown id writes nothing.
        // Every city with that id is removed.
        if (list.removeAll { it.areaId == id }) saveAddressListJson(gson.toJson(list))
    }

    // ---- selected page ----
    fun getSelectedAreaId(): Int = MMKVUtil.get(KEY_SELECTED_ID, 0)

    /**
     * Like getSelectedAreaId, this gives 0 before any page was selected.
     */
    fun getSelectedId() = getSelectedAreaId()

    fun setSelectedAreaId(id: Int) {
        MMKVUtil.save(KEY_SELECTED_ID, id)
    }

    fun saveSelectedAreaId(id: Int) = setSelectedAreaId(id)

    fun setSelectedId(id: Int) = setSelectedAreaId(id)

    fun savePlaceId(id: Int) = setSelectedAreaId(id)

    /**
     * Adding a city makes its id the selected page.
     */
    fun onPlaceAdded(id: Int) = setSelectedAreaId(id)

    // ---- push city ----
    fun getDefaultPushId(): Int = MMKVUtil.get(KEY_PUSH_ID, 0)

    /**
     * The push city is stored apart from the selected page. Both default to 0.
     */
    fun setDefaultPushId(id: Int) {
        MMKVUtil.save(KEY_PUSH_ID, id)
    }

    // ---- the page shown last ----
    fun saveSelectPlace(place: ItemAddressBean) {
        // The last shown page is a separate copy. setSelectedAreaId does not change it, and
        // getCurrentAdcode reads this copy.
        MMKVUtil.save(KEY_SELECT_PLACE, gson.toJson(place))
    }

    fun getSelectPlace(): ItemAddressBean {
        val json = MMKVUtil.get(KEY_SELECT_PLACE, "")
        if (json.isEmpty()) return ItemAddressBean()
        return gson.fromJson(json, ItemAddressBean::class.java) ?: ItemAddressBean()
    }

    fun saveRealtimeData(realtime: WeatherHomeBean.RealTimeBean) {
        MMKVUtil.save(KEY_REALTIME, gson.toJson(realtime))
    }

    /**
     * Gives 0 when no page was saved, since the blank bean's areaId is 0.
     */
    fun getCurrentAdcode(): Int = getSelectPlace().areaId

    fun getCurrentArea() = getSelectPlace()

    // ---- location ----
    fun setLocationFlag(pending: Boolean) {
        MMKVUtil.save(KEY_LOCATION_PENDING, pending)
    }

    fun setLocationPending(pending: Boolean) = setLocationFlag(pending)

    fun setLocationIndex(index: Int) {
        MMKVUtil.save(KEY_LOCATION_INDEX, index)
    }

    fun setPlaceUpdated(updated: Boolean) {
        MMKVUtil.save(KEY_PLACE_UPDATED, updated)
    }

    /** One fix: the client is stopped and released after its first answer. */
    fun startLocation(context: Context, callback: (AMapLocation) -> Unit) {
        val client = AMapLocationClient(context)
        val option = AMapLocationClientOption()
        // Once mode asks the client for a single fix.
        option.isOnceLocation = true
        client.setLocationOption(option)
        client.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation) {
                // The client is released before the callback runs, so it is gone even if the
                // callback throws.
                client.stopLocation()
                client.onDestroy()
                callback(location)
            }
        })
        // Returns at once. The callback comes later, through the listener.
        client.startLocation()
    }

    fun requestLocation(context: Context, callback: (AMapLocation) -> Unit) = startLocation(context, callback)
}
