/*
 * Backs a calendar screen by loading several feeds (constellation fortune, random sign, hour
 * guidance, today in history, traffic restriction, upcoming festivals, yearly holidays) and
 * posting display-ready beans to LiveData for the UI to observe. Most network loads go through the
 * base class launch with a request block and a success callback, usually wrapped in execute so the
 * callback receives a Result and acts only on Result.Success. The date property drives the history
 * and hour-guidance loads, and selectedCity links the city picker, the traffic restriction load
 * and restoreSelectedCity. The city list, the chosen city and the year's holidays are cached in
 * SharedPreferences through CacheUtil.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.ConstellationData
import com.jallenia.base.data.bean.HoroscopeBean
import com.jallenia.base.data.bean.SwitchAfterHoliday
import com.jallenia.base.data.bean.TimeAvoidData
import com.jallenia.base.data.bean.TodayInHistoryData
import com.jallenia.base.data.bean.TrafficRestrictionResult
import com.jallenia.base.data.bean.UpcomingFestivals
import com.jallenia.base.data.bean.WelfareData
import com.jallenia.base.data.bean.YearByHoliday
import com.jallenia.base.data.model.Sign
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.CacheUtil
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.almanac.repository.CalendarRepository
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.jallenia.base.extension.getStringColor
import com.jallenia.calendar.util.DateConverter
import com.jallenia.calendar.util.TimeAvoidHelper
import com.nlf.calendar.Lunar
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

/**
 * The CalendarRepository is used only by loadRandomSign; every other load calls getApi directly.
 */
class CalendarViewModel2 : BaseViewModel<CalendarRepository>() {
    /**
     * Assigning a new date reloads today-in-history straight away, but loadTimeAvoidData is not
     * triggered and must be called again by the caller.
     */
    var date = Date()
        set(value) {
            field = value
            loadTodayInHistory()
        }
    /**
     * Posted true only when holidays were fetched and no holiday cache existed beforehand.
     */
    var holidayUpdated = MutableLiveData<Boolean>()

    //祈福列表
    var welfareList = MutableLiveData<List<WelfareData>>()

    //工具列表
    var toolList = MutableLiveData<List<WelfareData>>()

    //星座运势
    var constellationData = MutableLiveData<ConstellationData>()
    /**
     * Set right after the request is launched, not when it completes, so it holds the last
     * requested index even if that request fails.
     */
    var constellationIndex = 0

    //时辰宜忌
    var timeAvoidList = MutableLiveData<List<TimeAvoidData>>()

    //即将到来的假日
    var upcomingFestivals = MutableLiveData<List<UpcomingFestivals>>()

    //限行城市
    var trafficRestriction = MutableLiveData<TrafficRestrictionResult>()

    //随机签文
    val sign = MutableLiveData<Sign>()

    //历史上的今天
    val todayInHistory = MutableLiveData<TodayInHistoryData>()

    /**
     * Null means no city is chosen; the picker and restoreSelectedCity keep it in step with the
     * "select_limit_city" preference.
     */
    var selectedCity: String? = null //选择中的城市

    /**
     * Shows the cached city list at once when it exists; otherwise it fetches the list, caches the
     * names and then shows the picker, so a failed or empty fetch shows nothing and caches
     * nothing.
     */
    fun showSetCity(context: Context) {
        //获取缓存
        //获取缓存
        val limitRegionJson: String = CacheUtil.getSharedPreferences("limit_city_list")
        // A missing cache entry or an empty array both fall through to the network request.
        val ts: Array<String>? = Gson().fromJson(limitRegionJson, Array<String>::class.java)
        if (ts != null && ts.isNotEmpty()) {
            showCityPicker(context, ts.toMutableList())
        } else {
            //没有缓存需要请求
            launch(block = {
                execute {
                    // The limit-city request is sent with no parameters.
                    val map = HashMap<String, String>()
                    getApi().getLimitCity(map)
                }
            }, onSuccess = {
                if (it is Result.Success) {
                    // An empty city list leaves the cache untouched, so the next call will request
                    // the list again.
                    if (it.data.list.isNotEmpty()) {
                        val list = mutableListOf<String>()
                        for (item in it.data.list) {
                            list.add(item.name)
                        }
                        // Stored as a JSON array of names, the same shape that is read back into
                        // Array<String> above.
                        val data = Gson().toJson(list)
                        //缓存
                        CacheUtil.updateSharedPreferences("limit_city_list", data)
                        showCityPicker(context, list)
                    }
                }
            })
        }


    }

    /**
     * The picker's callback receives the chosen row in options1, and getOrNull turns an index
     * outside the list into an empty name instead of throwing.
     */
    private fun showCityPicker(context: Context, list: MutableList<String>) {
        // 条件选择器
        // 条件选择器
        val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(
            context
        ) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            selectedCity = list.getOrNull(options1) ?: ""
            // Persisting the choice is what lets restoreSelectedCity reload it on a later visit.
            CacheUtil.updateSharedPreferences("select_limit_city", selectedCity ?: "")
            selectedCity?.let {
                loadTrafficRestriction(it)
            }

        }
            .setTitleText("选择城市")
            .setTitleBgColor(getStringColor("#FFFFFF"))
            .setTitleColor(context.resources.getColor(R.color.color_F30213))
            .setTextColorCenter(Color.BLACK)
            .setCancelColor(context.resources.getColor(R.color.color_placeholder))
            .setTitleSize(18)
            .setSubCalSize(17)
            .setContentTextSize(18)
            .setSubmitColor(context.resources.getColor(R.color.color_F30213))
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3f)
            .build()
        pvOptions.setPicker(list)
        // Preselects the row of the previously chosen city so the picker opens on it.
        selectedCity?.let {
            pvOptions.setSelectOptions(list.indexOf(it))
        }
        pvOptions.show()
    }

    /**
     * The index is zero-based while the request's horoscope value is one-based. The callback gets
     * the raw response text, parses it with Gson and copies only the fields that are present, so
     * missing fields keep ConstellationData's defaults.
     */
    fun loadConstellationData(index: Int) {
        launch({
            val map = HashMap<String, String>()
            map["dayType"] = "day"
            // For example, index 4 is sent as horoscope "5".
            map["horoscope"] = "${(index + 1)}"
            map["date"] = DateConverter.getTodayYmd()
            getApi().doAstroEveryDay(map)
        }, {
            if (it.isNotEmpty()) {
                // A parse failure becomes null, so nothing is posted and constellationData keeps
                // its previous value.
                val model: HoroscopeBean? = try {
                    Gson().fromJson(it, HoroscopeBean::class.java)
                } catch (e: Exception) {
                    null
                }
                model?.let {
                    val data = ConstellationData()
                    model.day?.points?.all?.let { all ->
                        data.fortuneLevel = all.toInt()
                    }

                    model.day?.friends?.let { friends ->
                        data.paired_constellations = friends
                    }

                    model.day?.numbers?.let {
                        data.lucky_number = it
                    }

                    model.day?.luckly_color?.let {
                        data.lucky_color = it
                    }

                    model.day?.contents?.all?.let {
                        data.content = it
                    }

                    // Tags the result with the requested index so observers can tell which sign it
                    // belongs to.
                    data.index = index
                    constellationData.value = data
                }
            }

        })
        constellationIndex = index
    }

    /**
     * Picks a number from 1 to 100 inclusive, asks the repository for the matching signs and posts
     * only the first one; an empty result leaves sign unchanged.
     */
    fun loadRandomSign() {
        val random = (1..100).random()
        viewModelScope.launch {
            val result = mRepository.getSignList(random)
            if (result.isNotEmpty()) {
                sign.value = result[0]
            }
        }
    }


    /**
     * Builds the hour list for the current date property rather than for now, and isToday is true
     * only when that date's year-month-day string equals today's.
     */
    fun loadTimeAvoidData() {
        viewModelScope.launch {
            val lunar = Lunar(date)
            val isToday = lunar.solar.toYmd() == DateConverter.getTodayYmd()
            val list = TimeAvoidHelper.getTimeAvoidList(isToday, lunar.solar.toYmd())
            timeAvoidList.value = list
        }
    }

    /**
     * Calendar.MONTH is zero-based, so one is added, and both parts are padded to two digits;
     * March 5 gives month "03" and day "05".
     */
    fun loadTodayInHistory() {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val month: String = if (calendar.get(Calendar.MONTH) + 1 < 10) {
            "0" + (calendar.get(Calendar.MONTH) + 1)
        } else {
            "" + (calendar.get(Calendar.MONTH) + 1)
        }
        val day: String = if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
            "0" + calendar.get(Calendar.DAY_OF_MONTH)
        } else {
            "" + calendar.get(Calendar.DAY_OF_MONTH)
        }
        launch({
            val map = HashMap<String, String>()
            map["month"] = month
            map["day"] = day
            execute {
                getApi().todayInHistory(map)
            }
        }, {
            if (it is Result.Success) {
                // The label is built from the padded values, so March 5 shows as "03月05日".
                todayInHistory.value = TodayInHistoryData(
                    "$month" + "月$day" + "日",
                    it.data
                )
            }
        })


    }

    /**
     * A failed request still posts an empty result carrying the city name, so observers always
     * learn which city was asked for.
     */
    fun loadTrafficRestriction(city: String) {
        launch({
            val map = HashMap<String, String>()
            map["cityName"] = city
            execute {
                getApi().getLimitCityInfo(map)
            }
        }, {
            if (it is Result.Success) {
                it.data.city = city
                trafficRestriction.value = it.data
            } else {
                val data = TrafficRestrictionResult()
                data.city = city
                trafficRestriction.value = data
            }
        })
    }

    /**
     * A null list from a successful response posts an empty list. Each festival's month and day
     * are taken from its timestamp without padding, so March 5 gives "3" and "5".
     */
    fun loadUpcomingFestivals() {
        launch({
            val map = HashMap<String, String>()
            execute {
                getApi().latelyFestival(map)
            }
        }, {
            if (it is Result.Success) {
                val finalList = mutableListOf<UpcomingFestivals>()
                it.data.list?.let {
                    for (item in it) {
                        val bean = UpcomingFestivals()
                        val calendar = Calendar.getInstance()
                        // longTime is read as epoch milliseconds, and a missing value falls back
                        // to 0.
                        calendar.time = Date(item.longTime ?: 0L)
                        val name = item.name ?: ""
                        // This local date shadows the date property inside the loop.
                        val date = item.date ?: ""
                        bean.festival = name
                        bean.month = "${calendar.get(Calendar.MONTH) + 1}"
                        bean.dayOfMonth = "${calendar.get(Calendar.DAY_OF_MONTH)}"
                        bean.differDay = "${item.countDownDay}"
                        bean.data = date
                        finalList.add(bean)
                    }
                }
                upcomingFestivals.value = finalList
            }
        })
    }

    //工具
    fun getToolData() {
        // Builds four identical tool entries and posts them together.
        viewModelScope.launch {
            val list = mutableListOf<WelfareData>()
            for (i in 0 until 4) {
                val data = WelfareData()
                data.name = "周公解梦"
                data.icon = "https://static.runoob.com/images/demo/demo2.jpg"
                data.url = "https://www.baidu.com"
                list.add(data)
            }
            toolList.value = list
        }
    }

    //祈福
    fun getWelfareData() {
        // Builds four identical blessing entries, the same way as getToolData.
        viewModelScope.launch {
            val list = mutableListOf<WelfareData>()
            for (i in 0 until 4) {
                val data = WelfareData()
                data.name = "姓名测算"
                data.icon = "https://static.runoob.com/images/demo/demo2.jpg"
                data.url = "https://www.baidu.com"
                list.add(data)
            }
            welfareList.value = list
        }
    }

    /**
     * Reads the old cache first only to learn whether one existed, then requests the current
     * year's holidays, converts each "yyyy-MM-dd" start and end day to milliseconds and overwrites
     * the cache with the year and the converted list.
     */
    fun loadYearHoliday() {
        val limitRegionJson: String = CacheUtil.getSharedPreferences("holiday")
        //获取之前的本地缓存的数据
        val oldYearByHoliday: YearByHoliday? = Gson().fromJson(limitRegionJson, YearByHoliday::class.java)
        launch({
            val map = HashMap<String, String>()
            map["year"] = Calendar.getInstance().get(Calendar.YEAR).toString()
            execute {
                getApi().getYearHoliday(map)
            }
        }, {
            if (it is Result.Success) {
                val data = ArrayList<SwitchAfterHoliday>()
                for (item in it.data.list) {
                    val holiday = SwitchAfterHoliday()
                    holiday.name = item.name
                    holiday.startTime = DateConverter.stringToDate(item.startDay, "yyyy-MM-dd").time
                    holiday.endTime = DateConverter.stringToDate(item.endDay, "yyyy-MM-dd").time
                    holiday.holiday = item.holiday
                    holiday.tip = item.tip
                    holiday.dayCount = item.dayCount
                    holiday.startDayWeek = item.startDayWeek
                    data.add(holiday)
                }

                val yearHoliday = YearByHoliday()
                yearHoliday.year = Calendar.getInstance().get(Calendar.YEAR)
                yearHoliday.list = data
                val finalData = Gson().toJson(yearHoliday)
                CacheUtil.updateSharedPreferences("holiday", finalData)
                // Once a cache exists, later refreshes update it silently without notifying
                // observers.
                if (oldYearByHoliday == null) {
                    holidayUpdated.value = true
                }
            }
        })
    }

    //恢复之前选过的城市
    fun restoreSelectedCity() {
        // Reloads traffic data only when a stored city is returned.
        // An empty value means no city was chosen yet.
        selectedCity = CacheUtil.getSharedPreferences("select_limit_city").ifEmpty { null }
        // Because this sets selectedCity, calling it before showSetCity lets the picker open on
        // the restored city.
        selectedCity?.let {
            loadTrafficRestriction(it)
        }
    }

}
