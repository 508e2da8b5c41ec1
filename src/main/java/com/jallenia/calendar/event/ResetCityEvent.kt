package com.jallenia.calendar.event

/** Drop the saved cities and load them again from the server. */
class ResetCityEvent
