/*
 * Draws the day cells of the necer month calendar. The constructor expands each holiday of
 * yearByHoliday into restDays, one date per day from start to end, and parses the holiday's tip
 * into workDays. The three onBind callbacks differ only in the in-month and today flags they pass
 * to bind, which gets the lunar text from Solar and Lunar and the mark from markOf. A null
 * yearByHoliday or list leaves both sets empty, so no cell shows a mark.
 */
package com.jallenia.calendar.ui.calendar.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.jallenia.base.data.bean.YearByHoliday
import com.jallenia.calendar.R
import com.necer.painter.CalendarAdapter
import com.nlf.calendar.Solar
import org.joda.time.LocalDate

/**
 * Day cell of the month calendar: the day, its lunar text (festival or solar term first) and a
 * 休 mark on the days of a public holiday, 班 on the make-up work days its tip names.
 */
class HolidayCalendarAdapter(private val yearByHoliday: YearByHoliday?) : CalendarAdapter() {

    private val restDays = HashSet<LocalDate>()
    private val workDays = HashSet<LocalDate>()

    init {
        yearByHoliday?.list?.forEach { holiday ->
            var day = LocalDate(holiday.startTime)
            val end = LocalDate(holiday.endTime)
            // The loop is inclusive: a holiday that starts and ends on the same day adds one date,
            // and an end before the start adds none.
            while (!day.isAfter(end)) {
                restDays.add(day)
                day = day.plusDays(1)
            }
            // The tip names the make-up work days as "M月d日" of the holiday's year.
            val year = LocalDate(holiday.startTime).year
            Regex("(\\d{1,2})月(\\d{1,2})日").findAll(holiday.tip).forEach {
                val month = it.groupValues[1].toInt()
                val dayOfMonth = it.groupValues[2].toInt()
                // Impossible dates are rejected before a LocalDate is built, because building one
                // would throw: 13月1日 fails the month range, and 2月30日 fails because February's
                // maximum day is 28 or 29.
                if (month in 1..12 && dayOfMonth in 1..LocalDate(year, month, 1).dayOfMonth().maximumValue) {
                    workDays.add(LocalDate(year, month, dayOfMonth))
                }
            }
        }
    }

    override fun getCalendarItemView(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.item_calendar_day, null)

    override fun onBindToadyView(view: View, localDate: LocalDate, checked: List<LocalDate>) {
        bind(view, localDate, checked.contains(localDate), true, true)
    }

    override fun onBindCurrentMonthOrWeekView(view: View, localDate: LocalDate, checked: List<LocalDate>) {
        bind(view, localDate, checked.contains(localDate), true, false)
    }

    override fun onBindLastOrNextMonthView(view: View, localDate: LocalDate, checked: List<LocalDate>) {
        bind(view, localDate, checked.contains(localDate), false, false)
    }

    /** 休, 班 or "" for a day. */
    fun markOf(localDate: LocalDate): String = when {
        // workDays is tested first, so a day that lies in a holiday range and is also named in a
        // tip shows 班.
        workDays.contains(localDate) -> "班"
        restDays.contains(localDate) -> "休"
        else -> ""
    }

    private fun bind(view: View, localDate: LocalDate, selected: Boolean, inMonth: Boolean, isToday: Boolean) {
        val tvDay = view.findViewById<TextView>(R.id.tv_day)
        val tvLunar = view.findViewById<TextView>(R.id.tv_lunar)
        val tvMark = view.findViewById<TextView>(R.id.tv_mark)
        val solar = Solar.fromYmd(localDate.year, localDate.monthOfYear, localDate.dayOfMonth)
        val lunar = solar.lunar
        // Text priority: a lunar festival, then a solar festival, then the solar term (an empty
        // jieQi counts as none), then the month name on the first lunar day, and otherwise the
        // lunar day.
        val lunarText = lunar.festivals.firstOrNull() ?: solar.festivals.firstOrNull()
            ?: lunar.jieQi.ifEmpty { null }
            ?: if (lunar.day == 1) "${lunar.monthInChinese}月" else lunar.dayInChinese
        tvDay.text = localDate.dayOfMonth.toString()
        tvLunar.text = lunarText
        val mark = markOf(localDate)
        tvMark.text = mark
        // INVISIBLE rather than GONE keeps the mark's space in the layout.
        tvMark.visibility = if (mark.isEmpty()) View.INVISIBLE else View.VISIBLE
        tvMark.setTextColor(if (mark == "班") Color.parseColor("#333333") else Color.parseColor("#F30213"))
        val textColor = when {
            selected -> Color.WHITE
            isToday -> Color.parseColor("#F30213")
            inMonth -> Color.parseColor("#333333")
            else -> Color.parseColor("#BBBBBB")
        }
        tvDay.setTextColor(textColor)
        tvLunar.setTextColor(if (selected) Color.WHITE else if (inMonth) Color.parseColor("#999999") else Color.parseColor("#CCCCCC"))
        // Resource 0 removes the background, so a cell that was selected at an earlier bind loses
        // the selection background.
        view.setBackgroundResource(if (selected) R.drawable.bg_calendar_day_selected else 0)
    }
}
