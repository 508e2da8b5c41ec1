package com.jallenia.calendar.ui.calendar.viewmodel

/**
 * The restriction rules page: the city, today's date and one row per restricted day.
 */
class RestrictionRulesModel(val city: String, val date: String, val list: List<Day>) {

    /** date "MM月dd日", week "周一", plates "1,6" or "不限行". */
    class Day(val date: String, val week: String, val plates: String)
}
