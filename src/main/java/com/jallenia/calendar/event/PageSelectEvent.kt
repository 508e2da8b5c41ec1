package com.jallenia.calendar.event

/** Posted by MainActivity on every tab selection: 0 weather, 1 almanac, 2 calendar, 3 tools, 4 my. */
class PageSelectEvent(val position: Int)
