/*
 * Plain holders that the calendar screens' adapters bind. The tab models carry a mutable select
 * flag, so the chosen tab can change without rebuilding the row. The other models hold fixed text,
 * and the holiday and vacation year models group their child rows under a year string.
 */
package com.jallenia.calendar.ui.calendar.adapter

/**
 * Row models of the calendar area's adapters.
 */
class HoroscopeTabModel(val name: String, var select: Boolean = false)

/** iconUrl is a drawable id, loaded with Glide. */
class HoroscopeFractionModel(val iconUrl: Int)

class HoroscopeDescModel(val name: String, val value: String)

class HoroscopeDesc2Model(val name: String, val value: String)

class HoroscopeDetailsModel(val title: String, val content: String)

class ConstellationMatchingItemModel(val title: String, val content: String)

class SmartLotTabModel(val content: String, var select: Boolean = false)

class SmartLotContentModel(val title: String, val content: String)

/** id is the lot number, opened by the details page. */
class SmartLotRecordModel(val index: String, val time: String, val qian: String, val id: Int)

class SolarTermModel(val solarTerm: String, val date: String, val isSelect: Boolean)

class HolidaysModel(val year: String, val list: List<HolidaysChildModel>)

/**
 * content is a CharSequence rather than a String so it can carry styled spans.
 */
class HolidaysChildModel(val monthDay: String, val week: String, val name: String, val content: CharSequence)

class PublicVacationModel(val year: String, val list: List<PublicVacationChildModel>)

class PublicVacationChildModel(
    val month: String,
    val day: String,
    val name: String,
    val lunar: String,
    val aFewDay: String
)
