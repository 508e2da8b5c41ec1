/*
 * Drives a forty-day weather calendar: load stores the city and coordinates, builds one list of
 * calendar cells from this month and the two after it, and hands it to setDays. setDays flags each
 * cell and, once a non-zero city id is set, requests the forty-day forecast. The forecast callback
 * copies forecast fields onto the cells from today onward, then posts both the forecast and the
 * cells. Holiday work statuses come from holidayMap or, when nothing is cached for the month, from
 * a request whose callback later patches the same cell objects and reposts them.
 */
package com.jallenia.calendar.ui.weatherdetail.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.bean.FortyWeatherBean
import com.jallenia.base.data.bean.HolidayData
import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

import com.jallenia.calendar.util.CalendarTextUtil
import com.jallenia.calendar.util.DateConverter
import com.jallenia.calendar.ui.weather.repository.WeatherRepository
import com.jallenia.calendar.util.WeekUtil

/**
 * @description 40天天气详情
 */
class FortyWeatherViewModel : BaseViewModel<WeatherRepository>() {
    /**
     * Zero means no city is set; setDays tests this before reading lon and lat, which stay
     * uninitialised until load runs.
     */
    var cityId = 0
    lateinit var lon: String
    lateinit var lat: String

    /**
     * Keyed by HolidayData.festival, but looked up with the unpadded year-month-day string built
     * from each cell, so a lookup only matches when festival holds that same form.
     */
    val holidayMap = HashMap<String, HolidayData>() // 假日数据
    /**
     * Keyed by the unpadded year followed directly by the unpadded month; getHolidaysFor sends no
     * request when the key is present.
     */
    val queriedMonths = HashMap<String, Boolean>() // 已查询过的月份标记
    val selectedDate = MutableLiveData<LunarDate>() // 此值保存选中的日期
    val currentDate = MutableLiveData<LunarDate>() // 此值保存当前日期
    val daysLiveData = MutableLiveData<List<LunarDate>>() // 此值表示日历中显示的日期数据
    val trendLiveData = MutableLiveData<FortyDayTrendBean>() // 此值表示40天温度折线图
    val weekRowsLiveData = MutableLiveData<ArrayList<List<LunarDate>>>()
    var titleLiveData = MediatorLiveData<String>()
    val weatherLiveData = MutableLiveData<FortyWeatherBean>()

    // 按假日数据给对应日期设置 workStatus
    fun applyHolidayStatus(holidays: java.util.ArrayList<HolidayData>, dates: List<LunarDate>): List<LunarDate> {
        // Every date is checked against every status of each holiday whose list is non-empty.
        // Month and day go through toInt, so padding is dropped: month 03 and day 07 give -3-7
        // after the year. Dates are changed in place and the same list is returned; when two
        // holidays cover one date, the later holiday wins.
        if (holidays.size != 0) {
            holidays.forEach { h ->
                var isEmpty = false
                h.list?.let {
                    if (it.size == 0) isEmpty = true
                }
                if (!isEmpty) {
                    h.list?.let { statuses ->
                        dates.forEach { date ->
                            statuses.forEach { status ->
                                if ("${date.year}-${date.month?.toInt()}-${date.day?.toInt()}" == status.date) {
                                    date.workStatus = status.status
                                }
                            }
                        }
                    }
                }
            }
        }
        return dates
    }

    // 保存城市与经纬度，并从今天所在月份开始加载日历数据
    fun load(cityId: Int, lon: String, lat: String) {
        this.cityId = cityId
        this.lon = lon
        this.lat = lat
        // Month and day are zero-padded to two digits, the same form that loadAdjacentMonths and
        // getMonthDays pass on; an empty lookup leaves every LiveData untouched and loads nothing.
        val year = CalendarTextUtil.getCurrentYear().toString()
        val month = String.format("%02d", CalendarTextUtil.getCurrentMonth())
        val day = String.format("%02d", CalendarTextUtil.getCurrentDay())

        val list = mRepository.getLunarDates(year, month, day)
        if (list.isNotEmpty()) {
            // The first entry for today seeds both selection and today, and setDays matches cells
            // against them by id.
            selectedDate.value = list[0]
            currentDate.value = list[0]
            loadAdjacentMonths(year, month)
        }
    }

    /**
     * Shared backing list: setDays clears and refills it, loadFortyWeather writes forecast fields
     * into its items, and daysLiveData is given this same instance.
     */
    val days = mutableListOf<LunarDate>()

    // 从当月第一天所在周的起点开始，取 5 周或 6 周的日期
    fun getMonthDays(year: String?, month: String?): List<LunarDate> {
        val list = mRepository.getLunarDates(year, month, "01")
        var monthDays: List<LunarDate> = ArrayList()
        if (list.size > 0) {
            val firstDay = list[0]
            // The grid starts beforeDaysLength ids before the first of the month. An index above 4
            // gives 42 cells (six weeks), otherwise 35: index 5 starts five cells early and
            // returns 42. An empty lookup returns an empty list.
            val beforeDaysLength = WeekUtil.getWeekIndex(firstDay.week)
            val startId = firstDay.id - beforeDaysLength
            monthDays = if (beforeDaysLength > 4) {
                mRepository.getLunarDatesFrom(startId, 42)
            } else {
                mRepository.getLunarDatesFrom(startId, 35)
            }
        }
        return monthDays
    }

    /**
     * Wraps the year for both later months: month 12 gives 01 of the next year, then 02 of that
     * year through nnMonth - 12. Only this month's grid gets holiday statuses before the three
     * grids are joined, with this month first.
     */
    fun loadAdjacentMonths(year: String?, month: String?) {
        // 下一月
        val nextYear = year!!.toInt()
        var nextMonth = month!!.toInt()
        nextMonth++
        val nextMonthList: List<LunarDate>
        nextMonthList = if (nextMonth == 13) {
            getMonthDays((nextYear + 1).toString(), "01")
        } else {
            getMonthDays(year, String.format("%02d", nextMonth))
        }

        // 下下月
        val nnYear = year.toInt()
        var nnMonth = month.toInt()
        nnMonth++
        nnMonth++
        val nNextMonthList: List<LunarDate>
        nNextMonthList = if (nnMonth > 12) {
            getMonthDays((nnYear + 1).toString(), String.format("%02d", nnMonth - 12))
        } else {
            getMonthDays(year, String.format("%02d", nnMonth))
        }

        // 本月
        var addresses = getMonthDays(year, month)
        // 获取本月份假日补休数据
        val holidays = getHolidaysFor(addresses)
        val arrayList: ArrayList<LunarDate> = arrayListOf()
        addresses = applyHolidayStatus(holidays, addresses)
        arrayList.addAll(addresses)
        arrayList.addAll(nextMonthList)
        arrayList.addAll(nNextMonthList)

        // 去重, 矫正
        val nowData = arrayList
        val currentDate = 0
        // Neighbouring grids share whole weeks. The backward inner loop removes later copies of
        // the same year, month and day, so the first copy is kept, and with it any holiday status
        // from this month's grid.
        for (i in currentDate until nowData.size - 1) {
            for (j in nowData.size - 1 downTo i + 1) {
                if (nowData[j].year == nowData[i].year && nowData[j].month == nowData[i].month && nowData[j].day == nowData[i].day) {
                    nowData.removeAt(j)
                }
            }
        }
        if (arrayList.size > 0) {
            setDays(arrayList)
        }
    }

    /**
     * The trend is posted only on Result.Success; any other result leaves trendLiveData unchanged.
     */
    fun loadFortyDayTrend(cityId: Int, lon: String, lat: String) {
        launch({
            var map = hashMapOf<String, String>().apply {
                put("cityId", cityId.toString())
                put("lon", lon)
                put("lat", lat)
            }
            execute {
                getApi().getFortyDayTrend(map)
            }
        }, {
            if (it is Result.Success) {
                trendLiveData.value = it.data
            }
        }
        )
    }

    fun loadFortyWeather(cityId: String, lon: String, lat: String) {
        launch({
            var map = hashMapOf<String, String>().apply {
                put("cityId", cityId)
                put("lon", lon)
                put("lat", lat)
            }
            execute {
                getApi().getFortyWeather(map)
            }
        }, {
            if (it is Result.Success) {
                val newSource = arrayListOf<FortyWeatherBean.ListBean>()
                newSource.addAll(it.data.list)

                try {
                    titleLiveData.value = DateConverter.getCurrentDate()


                    val currentDate = DateConverter.getCurrentDate()
                    // The date string is cut at fixed positions: year from characters 0-3, month
                    // from 5-6, day from 8-9. Each part is compared as a string with the cell's
                    // own fields.
                    val year = currentDate.substring(0, 4)
                    val month = currentDate.substring(5, 7)
                    val day = currentDate.substring(8, 10)
                    var hadCurrentDay = false
                    // 从今天起依次对应天气列表中的下标
                    var weatherIndex = 0
                    for (i in 0 until days.size) {
                        if (days[i].year == year) {
                            if (days[i].month == month) {
                                if (days[i].day == day) {
                                    hadCurrentDay = true
                                }
                            }
                        }
                        // Once today is found the flag stays set, so today and each later cell
                        // takes the next forecast entry in order, up to 40. If today is not among
                        // the cells, no cell gets weather.
                        if (hadCurrentDay) {
                            if (weatherIndex < 40) {
                                // A forecast list shorter than the cells reached throws here. The
                                // empty catch below then ends the mapping, and the forecast and
                                // the cells are still posted.
                                val bean = it.data.list[weatherIndex]
                                days[i].apply {
                                    this.a = bean.a
                                    this.b = bean.b
                                    this.c = bean.c
                                    this.d = bean.d
                                }
                                // Relabels the forecast entry with the matched cell's month and
                                // day, each followed by the Chinese month or day character.
                                it.data.list[weatherIndex].date = days[i].month + "月" + days[i].day + "日"
                            }
                            weatherIndex++
                        }
                    }
                } catch (e: Exception) {

                }

                weatherLiveData.value = it.data
                daysLiveData.value = days
            }
        })
    }

    /**
     * Collects the distinct cached holidays for the given cells and returns them at once. The
     * request is sent only when nothing was found and the month key is absent. It treats list[15],
     * the sixteenth cell, as the month being shown, so the list needs at least 16 entries.
     */
    fun getHolidaysFor(list: List<LunarDate>): java.util.ArrayList<HolidayData> {
        val monthHolidays = java.util.ArrayList<HolidayData>()
        if (holidayMap.size > 0) {
            list.forEach { lunarDate ->
                val key = "${lunarDate.year}-${lunarDate.month?.toInt()}-${lunarDate.day?.toInt()}"
                val holidayData = holidayMap[key]
                if (holidayMap.containsKey(key) && holidayData != null) {
                    if (!monthHolidays.contains(holidayData)) monthHolidays.add(holidayData)
                }
            }
        }
        if (!queriedMonths.containsKey("${list[15].year?.toInt()}${list[15].month?.toInt()}") && monthHolidays.size == 0) {
            val hashMap = HashMap<String, String>()
            hashMap["year"] = list[15].year?.toInt().toString()
            hashMap["month"] = list[15].month?.toInt().toString()
            // The request result is merged into holidayMap and into monthHolidays after this method has
            // already returned monthHolidays.
            launch({
                execute {
                    getApi().getHoliday(hashMap)
                }
            }, {
                if (it is Result.Success<ArrayList<HolidayData>>) {
                    val holidays = it.data
                    if (holidays.isNotEmpty()) {
                        holidays.forEach { h ->
                            if (!holidayMap.containsKey(h.festival)) {
                                // A festival that is already cached is not replaced.
                                holidayMap[h.festival] = h
                            }
                        }
                        list.forEach { lunarDate ->
                            val key = "${lunarDate.year}-${lunarDate.month?.toInt()}-${lunarDate.day?.toInt()}"
                            val holidayData = holidayMap[key]
                            if (holidayMap.containsKey(key) && holidayData != null) {
                                if (!monthHolidays.contains(holidayData)) monthHolidays.add(holidayData)
                            }
                        }
                        // When list came from loadAdjacentMonths, its items are the objects
                        // setDays put into days, so the cells on screen change in place.
                        applyHolidayStatus(monthHolidays, list)
                        if (daysLiveData.value != null) {
                            // Reposts only after the cells have been published once.
                            daysLiveData.value = days
                        }
                    }
                }
            })

        }
        return monthHolidays
    }

    fun setDays(list: List<LunarDate>) {
        this.days.clear()
        for (index in 0 until list.size) {
            val selectedDate = selectedDate.value
            val todayDate = currentDate.value
            val days = arrayListOf<LunarDate>()
            list[index].apply {
                this.weekend = WeekUtil.isWeekend(this.week)
                this.select = selectedDate != null && selectedDate.id == this.id
                this.currentDay = todayDate != null && todayDate.id == this.id
                // Compares only the month string with the selected date's month, not the year.
                this.currentMonth = selectedDate?.month == this.month
            }
            days.add(list[index])
        }
        this.days.addAll(list)
        // cityId is tested first, so lon and lat are not read before load sets them. Every setDays
        // call with a city set starts a new forecast request.
        if (cityId != 0 && lon.isNotEmpty() && lat.isNotEmpty()) {
            loadFortyWeather(cityId.toString(), lon, lat)
        }
    }
}
