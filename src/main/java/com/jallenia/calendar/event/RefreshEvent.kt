package com.jallenia.calendar.event

/** Asks the almanac tab to refresh its ad configuration. */
class RefreshEvent
