package com.jallenia.calendar.ui.weather.viewmodel

import com.jallenia.calendar.manager.LocalPlaceManager

suspend fun WeatherContainerViewModel.addAmapLocation(
    lon:String,
    lat:String,
    placeName:String
){
    //移除并更新ori1
    val ori1 = LocalPlaceManager.getLocationPlace()
    // The old place is read first because this lookup saves the new one over it.
    val local = getLocalPlaceByLocation(lon,lat,placeName)
    var neo1 = local
    // Removes only the first entry with the old areaId before prepending the new place.
    for (index in addressList.indices){
        if (ori1.areaId == addressList[index].areaId){
            addressList.removeAt(index)
            break
        }
    }
    addressList.add(0,neo1)
    addressChanged.value = true
}
