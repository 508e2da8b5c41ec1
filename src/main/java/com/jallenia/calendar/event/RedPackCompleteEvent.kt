package com.jallenia.calendar.event

/**
 * Posted when the new-user red packet flow has finished.
 */
class RedPackCompleteEvent
