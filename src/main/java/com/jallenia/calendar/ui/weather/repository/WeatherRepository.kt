/*
 * Answers place lookups through the PlaceDao and builds LunarDate records from the Solar and Lunar
 * objects of com.nlf.calendar. Every date path ends in lunarDate, which fills the numbered,
 * zero-padded and lunar fields of one day.
 */
package com.jallenia.calendar.ui.weather.repository

import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.data.model.Place
import com.jallenia.calendar.ui.city.dao.PlaceDataBase
import com.nlf.calendar.Solar
import java.time.LocalDate

/**
 * Places of the city database, and calendar days with their lunar dates. A day's id is its
 * number counted from 1900-01-01, so consecutive ids are consecutive days.
 */
class WeatherRepository {
    private val dao get() = PlaceDataBase.getDatabase().placeDao()

    suspend fun searchPlaces(lon: Double, lat: Double, d: Double): List<Place> = dao.findNearby(lon, lat, d)

    suspend fun searchPlaces(name: String): List<Place> = dao.findByKeyword(name) ?: emptyList()

    suspend fun getPlaceInfo(id: Int): List<Place> = dao.findById(id)

    /** The day y-m-d (numbers as text, padded or not); empty when it is no date. */
    fun getLunarDates(year: String?, month: String?, day: String?): List<LunarDate> {
        // A null part throws at !!, text that is not a number fails toInt, and an impossible day
        // such as month "13" fails LocalDate.of; all of these are caught and give an empty list.
        val date = try {
            LocalDate.of(year!!.toInt(), month!!.toInt(), day!!.toInt())
        } catch (e: Exception) {
            return emptyList()
        }
        return listOf(lunarDate(date))
    }

    fun getLunarDatesByDate(year: String?, month: String?, day: String?) = getLunarDates(year, month, day)

    /** count consecutive days from the day startId. */
    fun getLunarDatesFrom(startId: Int, count: Int): List<LunarDate> =
        (0 until count).map { lunarDate(FIRST_DAY.plusDays((startId + it).toLong())) }

    fun getLunarDateById(id: Int): List<LunarDate> = getLunarDatesFrom(id, 1)

    private fun lunarDate(date: LocalDate): LunarDate {
        val solar = Solar.fromYmd(date.year, date.monthValue, date.dayOfMonth)
        val lunar = solar.lunar
        return LunarDate().apply {
            // The id is the day distance from FIRST_DAY, the inverse of getLunarDatesFrom, so a
            // day before FIRST_DAY gets a negative id.
            id = (date.toEpochDay() - FIRST_DAY.toEpochDay()).toInt()
            year = date.year.toString()
            month = String.format("%02d", date.monthValue)
            day = String.format("%02d", date.dayOfMonth)
            week = solar.weekInChinese
            lunarMonth = lunar.monthInChinese
            lunarDay = lunar.dayInChinese
            yi = lunar.dayYi.joinToString(" ")
            ji = lunar.dayJi.joinToString(" ")
            // The first solar festival wins, then the first lunar one; when there is neither, the
            // solar term name is used.
            festivalSolar = (solar.festivals + lunar.festivals).firstOrNull() ?: lunar.jieQi
        }
    }

    companion object {
        private val FIRST_DAY: LocalDate = LocalDate.of(1900, 1, 1)
    }
}
