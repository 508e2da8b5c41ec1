package com.jallenia.calendar.event

/** The doubled sign-in reward was received. */
class DoubleSignEvent
