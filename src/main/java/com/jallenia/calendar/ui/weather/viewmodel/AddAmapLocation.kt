/*
 * Replaces the located place in the view model's addressList with a freshly resolved one, puts it
 * first and sets addressChanged.
 */
package com.jallenia.calendar.ui.weather.viewmodel

import com.jallenia.calendar.manager.LocalPlaceManager

suspend fun WeatherContainerViewModel.addAmapLocation(
    lon:String,
    lat:String,
    placeName:String
){
    //移除并更新旧的定位地址
    val oldPlace = LocalPlaceManager.getLocationPlace()
    // Runs after oldPlace is read, because getLocalPlaceByLocation saves the new place through
    // LocalPlaceManager.
    val local = getLocalPlaceByLocation(lon,lat,placeName)
    for (index in addressList.indices){
        if (oldPlace.areaId == addressList[index].areaId){
            addressList.removeAt(index)
            break
        }
    }
    addressList.add(0,local)
    addressChanged.value = true
}
