/*
 * Builds three lists for a calendar screen and publishes each through LiveData: the statutory
 * holidays of the current year, this year's upcoming solar festivals, and the solar terms from the
 * lunar library's table. Each fetch method launches in viewModelScope, builds its list inside
 * async on Dispatchers.IO, then sets the matching MutableLiveData. Only the holiday list needs
 * outside data: getYearByHoliday reads a JSON cache in shared preferences and calls the API only
 * when the cached year is not the current year. The three fetches share no state and can run in
 * any order.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.SwitchAfterHoliday
import com.jallenia.base.data.bean.YearByHoliday
import com.jallenia.base.data.bean.YearHolidayBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.CommonManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.ui.calendar.adapter.HolidaysChildModel
import com.jallenia.calendar.ui.calendar.adapter.HolidaysModel
import com.jallenia.calendar.ui.calendar.adapter.PublicVacationChildModel
import com.jallenia.calendar.ui.calendar.adapter.PublicVacationModel
import com.jallenia.calendar.ui.calendar.adapter.SolarTermModel

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.nlf.calendar.util.SolarUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.gujun.android.span.span

import org.joda.time.Days
import org.joda.time.LocalDate

import com.jallenia.calendar.util.ColorUtil
import com.jallenia.calendar.util.DateConverter

class FestivalAndSolarTermViewModel : BaseViewModel<BaseRepository<*>>() {

    /**
     * Each list is held as a private MutableLiveData, and the getters below return only a
     * read-only LiveData view of it.
     */
    private val publicVacationList = MutableLiveData<List<PublicVacationModel>>()
    private val publicVacationListLive: LiveData<List<PublicVacationModel>> = publicVacationList

    private val solarTermList = MutableLiveData<List<SolarTermModel>>()
    private val solarTermListLive: LiveData<List<SolarTermModel>> = solarTermList

    private val holidayList = MutableLiveData<List<HolidaysModel>>()

    private val holidayListLive: LiveData<List<HolidaysModel>> = holidayList

    fun getPublicVacations(): LiveData<List<PublicVacationModel>> {
        return publicVacationListLive
    }

    fun getSolarTerms(): LiveData<List<SolarTermModel>> {
        return solarTermListLive
    }

    fun getHolidays(): LiveData<List<HolidaysModel>> {
        return holidayListLive
    }

    /**
     * Publishes one HolidaysModel with a year title and one child per holiday, each child carrying
     * a styled span with the date range, day count and adjusted-workday tip.
     */
    fun fetchHolidays() {

        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                val holidaysChildModels = arrayListOf<HolidaysChildModel>()
                // This suspend call runs on the IO coroutine and may hit the network, show a
                // toast, or return an empty placeholder object.
                val yearHoliday = getYearByHoliday()
                val df: SimpleDateFormat = CommonManager.SIMPLE_DATE_FORMAT_1
                for (holidays in yearHoliday.list) {
                    // The day count is drawn in red, and a newline splits the date line from the
                    // tip line.
                    val span = span {
                        span("假期：${df.format(holidays.startTime)}-${df.format(holidays.endTime)}     ")
                        span("共${holidays.dayCount}天") {
                            textColor = ColorUtil.parseColor("#F30213")
                        }
                        span("\n")
                        span("调休：${holidays.tip}")
                    }
                    holidaysChildModels.add(
                        HolidaysChildModel(
                            holidays.holiday,
                            holidays.startDayWeek,
                            holidays.name,
                            span.build()
                        )
                    )
                }

                HolidaysModel("${yearHoliday.year}年", holidaysChildModels)

            }
            // The await resumes on the launch's dispatcher, so value is set from the main thread.
            // The result is wrapped because the adapter takes a list of year groups.
            holidayList.value = listOf(result.await())
        }
    }

    /**
     * 查询公休节假日
     */
    fun fetchPublicVacations() {
        // The list holds only dates from today onward, each labeled with its solar month and day,
        // lunar date, weekday and days remaining.
        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                val calendar = Lunar()
                val map = mutableMapOf<String, String>()
                map.putAll(SolarUtil.FESTIVAL)

                // 同一天的多个其他节日用逗号合并
                for (holiday in SolarUtil.OTHER_FESTIVAL) {
                    // When both tables hold the same key, this entry replaces the one copied from
                    // FESTIVAL.
                    map[holiday.key] = holiday.value.joinToString(",")
                }
                // Each key gets the current solar year prepended and is parsed to epoch millis; a
                // null parse falls back to now. Keys that resolve to the same millis collapse to
                // one entry.
                val publicVacationMap =
                    map.mapKeys {
                        val sdf: SimpleDateFormat = CommonManager.SIMPLE_DATE_FORMAT_2
                        val format = sdf.parse(calendar.solar.year.toString() + "-" + it.key)
                        (format ?: Date()).time
                    }.toList()
                        .sortedWith(DateKeyComparator()).toMap()
                val list = arrayListOf<PublicVacationChildModel>()
                for (pubic in publicVacationMap) {
                    val calendarItem = Calendar.getInstance()
                    calendarItem.timeInMillis = pubic.key
                    val publicLunar = Lunar(calendarItem.time)
                    val publicSolar: Solar = publicLunar.solar

                    //节假日距离今天的天数
                    val overDay: Long =
                        Days.daysBetween(LocalDate(), LocalDate(calendarItem.timeInMillis)).days.toLong()
                    // Past dates are dropped and today (0) is kept; a date seven days ahead gives
                    // "7天".
                    if (overDay >= 0) {
                        list.add(
                            PublicVacationChildModel(
                                "${publicSolar.month}月",
                                "${publicSolar.day}",
                                pubic.value,
                                "${publicLunar.yearInChinese}年${publicLunar.monthInChinese}月${publicLunar.dayInChinese}   周${publicLunar.weekInChinese}",
                                "${overDay}天"
                            )
                        )
                    }
                }
                // The title uses the current solar year even though past dates are filtered out
                // above.
                listOf(PublicVacationModel("${Lunar().solar.year}年", list))
            }
            publicVacationList.value = result.await()
        }
    }

    /**
     * 查询24节气
     */
    fun fetchSolarTerms() {
        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                val list = arrayListOf<SolarTermModel>()

                // The table's pinyin keys (terms of the neighbouring years) never appear in the list.
                val termNeedRemove = listOf("DA_XUE", "DONG_ZHI", "XIAO_HAN", "DA_HAN", "LI_CHUN", "YU_SHUI", "JING_ZHE")
                // The table covers the lunar year containing today, so dates can fall in the
                // previous or next solar year.
                val calendarLunar = Lunar()
                val solarTerms = calendarLunar.jieQiTable

                for (solarTerm in solarTerms) {
                    if (!termNeedRemove.contains(solarTerm.key)) {
                        val solarDay = solarTerm.value
                        // True only when today's jieQi is non-empty and matches this key, so at
                        // most the entry for today's term is flagged.
                        val isCurrentItem =
                            solarTerm.key.isNotEmpty() && calendarLunar.jieQi.isNotEmpty() && calendarLunar.jieQi == solarTerm.key
                        list.add(
                            SolarTermModel(
                                solarTerm.key,
                                "${solarDay.year}年${solarDay.month}月${solarDay.day}日",
                                isCurrentItem
                            )
                        )
                    }
                }
                // The table's iteration order is kept as the list order.
                list
            }
            solarTermList.value = result.await()
        }
    }


    // 先读本地缓存，没有缓存时再请求接口
    private suspend fun getYearByHoliday(): YearByHoliday {
        // Gson returns null for a missing cache string, which triggers the network branch below.
        val holiday = CacheUtil.getSharedPreferences("holiday")
        var yearHoliday: YearByHoliday? = CommonManager.GSON.fromJson(holiday, YearByHoliday::class.java)
        val calendar: Calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]

        // A cached object from another year, or no cache at all, forces a refresh; a current-year
        // cache skips the API.
        if (yearHoliday?.year != year) {
            val result = withContext(Dispatchers.IO) {
                val params = HashMap<String, String>()
                // The request year comes from the lunar library's solar date; it matches the
                // Calendar year used for the cache.
                params["year"] = Lunar().solar.year.toString()
                execute { getApi().getYearHoliday(params) }
            }
            when (result) {
                is Result.Success -> {
                    val list: MutableList<SwitchAfterHoliday> = arrayListOf()
                    val holidays: List<YearHolidayBean> = result.data.list
                    // Each API bean becomes a SwitchAfterHoliday whose start and end are parsed
                    // from "yyyy-MM-dd" strings to Date values.
                    holidays.forEach {
                        val holiday: SwitchAfterHoliday = SwitchAfterHoliday()
                        holiday.name = it.name
                        holiday.setStartTime(
                            DateConverter.parse(
                                it.startDay,
                                "yyyy-MM-dd"
                            ).time
                        )
                        holiday.setEndTime(DateConverter.parse(it.endDay, "yyyy-MM-dd").time)
                        holiday.holiday = it.holiday
                        holiday.tip = it.tip
                        holiday.dayCount = it.dayCount
                        holiday.startDayWeek = it.startDayWeek
                        list.add(holiday)
                    }

                    // A new object stamped with the current year is built, so later calls hit the
                    // cache until the year changes.
                    yearHoliday = YearByHoliday()
                    yearHoliday!!.year = year
                    yearHoliday!!.list = list

                    val json = CommonManager.GSON.toJson(yearHoliday)

                    // 保存到本地缓存
                    CacheUtil.updateSharedPreferences("holiday", json)
                }
                is Result.Failure -> {
                    // On failure yearHoliday keeps whatever was read from the cache, so an older
                    // year's data may still be returned. Toasts must be shown on the main thread.
                    withContext(Dispatchers.Main){
                        ToastUtil.showShort(result.errorMsg)
                    }
                }
                is Result.Error -> {
                    LogUtil.d("Error",result.throwable.message?:"")
                    withContext(Dispatchers.Main){
                        ToastUtil.showShort("数据出现点问题")
                    }
                }
            }
        }

        // This fallback, which has the current year and no fetched entries, is not cached, so the
        // next call tries the API again.
        if (null == yearHoliday) {
            yearHoliday = YearByHoliday()
            yearHoliday!!.year = year
        }

        return yearHoliday
    }
}
