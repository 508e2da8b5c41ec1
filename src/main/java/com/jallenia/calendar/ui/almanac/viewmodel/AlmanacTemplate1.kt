package com.jallenia.calendar.ui.almanac.viewmodel

/** A term and its explanation. */
class AlmanacTemplate1(val title: String, val content: String)
