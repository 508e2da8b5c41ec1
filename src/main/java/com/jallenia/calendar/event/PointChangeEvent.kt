package com.jallenia.calendar.event

/** The user's points changed. */
class PointChangeEvent
