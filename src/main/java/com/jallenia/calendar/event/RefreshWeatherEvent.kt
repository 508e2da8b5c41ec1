package com.jallenia.calendar.event

/** Refresh the weather page shown. */
class RefreshWeatherEvent
