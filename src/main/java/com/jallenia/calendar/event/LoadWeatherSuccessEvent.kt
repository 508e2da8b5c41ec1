package com.jallenia.calendar.event

/** Posted by a weather page when the weather of its city has loaded. */
class LoadWeatherSuccessEvent(val areaId: Int)
