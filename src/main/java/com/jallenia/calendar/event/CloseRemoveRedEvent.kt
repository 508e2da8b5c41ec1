package com.jallenia.calendar.event

/** The red-dot reminder was dismissed. */
class CloseRemoveRedEvent
