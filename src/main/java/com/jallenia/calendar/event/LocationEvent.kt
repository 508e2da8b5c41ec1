package com.jallenia.calendar.event

/** A city was picked on a nested city screen: the screens above it close. */
class LocationEvent
