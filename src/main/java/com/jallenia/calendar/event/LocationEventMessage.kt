package com.jallenia.calendar.event

import com.amap.api.location.AMapLocation
import com.jallenia.calendar.ui.weather.AddressStatus

/** A change of the city list (added, deleted, re-selected or located), for the weather tab. */
class LocationEventMessage(
    val location: AMapLocation? = null,
    val areaId: Int = 0,
    val status: AddressStatus = AddressStatus.REFRESH
)
