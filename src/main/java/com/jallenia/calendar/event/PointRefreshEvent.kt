package com.jallenia.calendar.event

/** Posted after the gold points changed, so the screens showing them reload. */
class PointRefreshEvent
