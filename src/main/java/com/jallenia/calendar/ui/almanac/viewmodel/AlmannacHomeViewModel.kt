/*
 * Builds the state for an almanac home screen, including the selected and today's dates,
 * three-month calendar grids with holiday and work-day marks, history-of-today entries, points
 * tasks, a fixed featured-content model and the luminary for a lunar mansion. Calendar data moves
 * from getCurrentLunar or setCurrentLunarByDay through getDateListByMonth, which loads the
 * previous, current and next month grids through the repository cache. The current month's days
 * are matched against holiday data and then flagged in updateMonthDates before being published on
 * monthDateListLiveData. The selected date must be set before grids are built, because the select
 * and currentMonth flags are computed from currentLunarLiveData at that moment.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.PointInfoHelper
import com.jallenia.base.data.bean.HolidayData
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.data.bean.TodayInHistoryBean
import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.calendar.data.model.JPCSGridModel
import com.jallenia.calendar.data.model.JPCSItemModel
import com.jallenia.calendar.data.model.JPCSListModel
import com.jallenia.calendar.data.model.JPCSModel
import com.jallenia.calendar.ui.almanac.repository.CalendarRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.jallenia.calendar.util.CalendarTextUtil
import org.greenrobot.eventbus.EventBus
import com.nlf.calendar.Lunar
import com.jallenia.calendar.ui.almanac.util.LunarUtil
import com.jallenia.calendar.event.PointRefreshEvent
import com.jallenia.calendar.util.TaskCenterCache
import java.util.Date

class AlmannacHomeViewModel : BaseViewModel<CalendarRepository>() {
    val loadingLiveData = MutableLiveData<Boolean>()
    val mShowDetail = MutableLiveData<Boolean>()

    fun setShowDetail(show: Boolean) {
        mShowDetail.value = show
    }

    /**
     * 加载选中日期的黄历
     */
    fun loadData() {
        // Does nothing while no date is selected; otherwise it rebuilds lunarCalendarLiveData from
        // the selected date's id.
        currentLunarLiveData.value?.let { getLunarById(it.id) }
    }
    val currentLunarLiveData = MutableLiveData<LunarDate>()
    val todayLunarLiveData: MutableLiveData<LunarDate> = MutableLiveData<LunarDate>()

    private val dateListLiveData = MutableLiveData<List<LunarDate?>>()
    val monthDateListLiveData: MutableLiveData<ArrayList<MutableList<LunarDate?>?>> =
        MutableLiveData<ArrayList<MutableList<LunarDate?>?>>()
    val dateLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    private val holidayMap = HashMap<String, HolidayData>()
    private val loadedHolidayMonths = HashMap<String?, Boolean>()


    /**
     * 今日历史信息
     */
    private val todayInHistoryLiveData = MutableLiveData<List<TodayInHistoryBean>?>()

    /**
     * 加载今日历史上信息
     */
    fun todayInHistory(month: String, day: String) {
        launch({
            val params = HashMap<String, String>()
            params["month"] = month
            params["day"] = day
            execute {
                getApi().todayInHistory(params)
            }
        }, { result ->
            if (result is Result.Success) {
                // Only a successful result is published, so failures leave the previous list in
                // place.
                todayInHistoryLiveData.value = result.data
            }
        })
    }

    fun getTodayInHistoryLiveData(): MutableLiveData<List<TodayInHistoryBean>?> {
        return todayInHistoryLiveData
    }

    val lunarCalendarLiveData = MutableLiveData<Lunar>()

    /**
     * 根据id获取阳历和农历的信息
     */
    fun getLunarById(id: Int) {
        viewModelScope.launch {
            val date = LunarUtil.getDateById(id)
            date.let {
                // Lunar.fromDate converts the solar date into the lunar calendar object that
                // getCurrentLunarByIndex later steps from.
                val lunar = Lunar.fromDate(it)
                lunarCalendarLiveData.setValue(lunar)
            }
        }
    }

    /**
     * 根据日期获取阳历和农历的信息
     */
    fun getLunarByDate(date: Date) {
        viewModelScope.launch {
            date.let {
                val lunar = Lunar.fromDate(it)
                lunarCalendarLiveData.setValue(lunar)
            }
        }
    }

    val currentLunarId: Int
        /**
         * 获取当前选中日期的永久id
         */
        get() {
            // Falls back to 0 when nothing has been selected yet, so callers cannot tell that case
            // from a real id of 0.
            return currentLunarLiveData.value?.id ?: 0
        }

    fun getCurrentLunarByIndex(index: Int) {
        lunarCalendarLiveData.value?.let {
            // The index is a day offset from the Lunar currently held in lunarCalendarLiveData, so
            // nothing happens until getLunarById or getLunarByDate has set it.
            val date = it.next(index)
            val lunarDate = LunarUtil.toLunarDate(date)
            currentLunarLiveData.value = lunarDate
        }
    }

    /**
     * 加载今天的日期，同时作为当前选中的日期
     */
    fun getCurrentLunar() {
        viewModelScope.launch {
            val year = CalendarTextUtil.getCurrentYear()
            val month = CalendarTextUtil.getCurrentMonth()
            val day = CalendarTextUtil.getCurrentDay()

            // The first repository match seeds both the selected date and today. If nothing
            // matches, neither is set, and later grids carry no select or currentDay flags.
            val list = mRepository.getLunarByDay(year, month, day)
            if (list.size > 0) {
                currentLunarLiveData.setValue(list[0])
                todayLunarLiveData.setValue(list[0])
            }
        }
    }

    /**
     * 根据选中的日期，获取当前月份的数据
     */
    fun setCurrentLunarByDay(year: String, month: String, day: String) {
        viewModelScope.launch {
            val list = mRepository.getLunarByDay(year, month, day)
            if (list.size > 0) {
                // The selected date is stored before the grid load starts, because
                // updateMonthDates reads it to set the select and currentMonth flags.
                currentLunarLiveData.setValue(list[0])

                getDateListByMonth(year, month)
            }
        }
    }

    /**
     * 月份日历的加载完成逻辑。
     */
    fun setLoading(loading: Boolean) {
        // A null value counts as false, and the value is assigned only when it changes, so
        // observers are not notified again for the same state.
        if ((loadingLiveData.value ?: false) != loading) {
            loadingLiveData.value = loading
        }
    }

    /**
     * 获取日历数据逻辑，根据给出的年月获取该月日历的完整日期
     */
    private suspend fun getDateListByM(year: String, month: String): List<LunarDate> {
        // The block runs in viewModelScope and is awaited at once, so callers get the month list
        // in sequence, with the cache checked before any repository query.
        val data = viewModelScope.async {
            // The cache key joins year and month as given, for example "2024-03", so callers must
            // pass zero-padded months to hit the same entry.
            val id = StringBuilder().append(year).append("-").append(month).toString()
            var list: List<LunarDate> = ArrayList()

            // 尝试从缓存中获取
            var cachedData = mRepository.getCachedMonth(id)
            if (cachedData != null) {
                return@async cachedData
            }

            // 先获取月份的第一天信息
            val firstDayList = mRepository.getLunarByDay(year, month, "01")

            if (firstDayList.size > 0) {
                val firstDay = firstDayList[0]
                val firstWeek = LunarUtil.getWeekIndex(firstDay.week)

                // 获取当前月份的所有的日历数据,并且将数据进行放置到创建的日历数组对象当中
                val firstDayId = firstDay.id
                // Steps back by the first day's weekday index so the grid starts at the beginning
                // of its week. For example, if the 1st has id 1000 and week index 3, the grid
                // starts at id 997.
                val startId = firstDayId - firstWeek

                // Five rows cover the month only when the offset is small. With offset 4, a 31-day
                // month ends at cell 4 + 31 = 35. With offset 5 it needs 36 cells, so six rows
                // (42) are loaded.
                if (firstWeek <= 4) {
                    list = mRepository.getLunarList(startId, 35)
                } else {
                    list = mRepository.getLunarList(startId, 42)
                }
            }

            // Whatever is built is cached, including an empty list when the first-day lookup found
            // nothing.
            mRepository.saveMonthCache(id, list)
            list
        }

        return data.await()
    }

    /**
     * 获取当前月的数据，及往前往后一个月数据
     */
    private fun getDateListByMonth(year: String, month: String) {
        viewModelScope.launch {
            val intYear = year.toInt()
            val intMonth = month.toInt()


            val preMonthList: List<LunarDate>
            // Wraps across year boundaries. For month "01" of 2024 the previous grid is 2023-12,
            // and for "12" the next is 2025-01. Other months are zero-padded with %02d to match
            // the cache key format.
            if (intMonth - 1 == 0) {
                preMonthList = getDateListByM((intYear - 1).toString(), "12")
            } else {
                preMonthList =
                    getDateListByM(year, "%02d".format(intMonth - 1))
            }
            val nextMonthList: List<LunarDate>
            if (intMonth + 1 == 13) {
                nextMonthList = getDateListByM((intYear + 1).toString(), "01")
            } else {
                nextMonthList =
                    getDateListByM(year, "%02d".format(intMonth + 1))
            }
            // The three grids are loaded one after another because each getDateListByM call is
            // awaited before the next starts.
            val currentMonthList = getDateListByM(year, month)


            val tempList = ArrayList<List<LunarDate>>()
            // Only the current month gets holiday and work-status marks. The neighbouring grids
            // are published without them.
            val holidayList = getHolidayByYearMonth(currentMonthList)
            val list = markHolidayStatus(holidayList, currentMonthList)

            // The published order is previous, current, next, so index 1 always holds the selected
            // month.
            tempList.add(preMonthList!!)
            tempList.add(list)
            tempList.add(nextMonthList!!)

            if (tempList.size > 0) {
                updateMonthDates(tempList)
            }

        }
    }

    private fun updateMonthDates(tempList: ArrayList<List<LunarDate>>) {
        val montthList = ArrayList<MutableList<LunarDate?>?>()
        for (monthList in tempList) {
            // The selected and today values are re-read for each month list, so flags reflect
            // their state when the grid is published.
            val currentLunarId: LunarDate? = currentLunarLiveData.getValue()
            val todayLunar: LunarDate? = todayLunarLiveData.getValue()

            val dayList = ArrayList<LunarDate?>()
            for (date in monthList) {
                val week = LunarUtil.isWeekend(date.week)
                date.weekend = (week)

                date.select = (currentLunarId != null && currentLunarId.id == date.id)
                date.currentDay = (todayLunar != null && todayLunar.id == date.id)
                // Marks days that share the selected date's month string, so leading and trailing
                // days from neighbouring months are not flagged.
                date.currentMonth = (currentLunarId?.month == date.month)

                dayList.add(date)
            }
            montthList.add(dayList)
        }

        monthDateListLiveData.value = montthList
        // Only the end of loading is reported here; nothing in this class sets it to true.
        dateLoadingLiveData.value = false
    }

    /**
     * 判断是否存在在假日时间里面
     */
    private suspend fun getHolidayByYearMonth(curList: List<LunarDate>): ArrayList<HolidayData> {
        // Returns holidays whose date key matches a day in the grid, each added once even when
        // several grid days map to the same entry.
        var holidayDataList = ArrayList<HolidayData>()

        if (holidayMap.size > 0) {
            for (lunarDate in curList) {
                // The key strips leading zeros from month and day, so year "2024", month "03" and
                // day "05" give "2024-3-5". This matches how holidayMap is looked up.
                val formatDate =
                    StringBuilder().append(lunarDate.year).append("-").append(
                        lunarDate.month
                            ?.toInt()
                    ).append("-")
                        .append(lunarDate.day?.toInt()).toString()
                if (holidayMap.containsKey(formatDate) && !holidayDataList.contains(holidayMap.get(formatDate))) {
                    holidayDataList.add(holidayMap.get(formatDate)!!)
                }
            }
        }
        // Index 15 is used because, with a week offset from 0 to 6, the 16th cell falls on day 9
        // to 16 of the displayed month. This gives that month's year and month, joined without a
        // separator, for example "20243".
        val checkId = StringBuilder().append(
            curList[15].year
                ?.toInt()
        ).append(curList[15].month?.toInt()).toString()
        // The request runs on the IO dispatcher and this function waits for it. Entries the
        // result adds go into the same list object before it is returned.
        if (!loadedHolidayMonths.containsKey(checkId) && holidayDataList.size == 0) {
            // The request is made only when no already-known holiday matched this grid and the
            // month key is not in loadedHolidayMonths.
            withContext(Dispatchers.IO) {
                val params = HashMap<String, String>()
                params["year"] = curList[15].year?.toInt().toString()
                params["month"] = curList[15].month?.toInt().toString()

                execute {
                    getApi().getHoliday(params)
                }
            }.let({ result ->
                if (result is Result.Success) {
                    val holidayList = result.data
                    if (holidayList.size > 0) {
                        for (ed in holidayList) {
                            // 添加字典
                            if (!holidayMap.containsKey(ed.festival)) {
                                // Entries are keyed by their festival value. When keys repeat, the
                                // first entry received wins and later ones are ignored.
                                holidayMap.put(ed.festival, ed)
                            }
                        }

                        // 遍历数组看是否存在假日工作等信息
                        for (lunarDate in curList) {
                            // Once the map has been extended, the grid is matched again with the
                            // same year-month-day key.
                            val formatDate =
                                StringBuilder().append(lunarDate.year).append("-").append(
                                    lunarDate.month
                                        ?.toInt()
                                ).append("-")
                                    .append(lunarDate.day?.toInt()).toString()

                            if (holidayMap
                                    .containsKey(formatDate) && !holidayDataList.contains(
                                    holidayMap.get(
                                        formatDate
                                    )
                                )
                            ) {
                                holidayDataList.add(holidayMap.get(formatDate)!!)
                            }
                        }
                    }
                }
            })
        }

        return holidayDataList
    }

    /**
     * 遍历数组看是否存在假日工作等信息
     */
    private suspend fun markHolidayStatus(
        myHolidayList: ArrayList<HolidayData>,
        currentMonthList: List<LunarDate>
    ): List<LunarDate> {
        // 遍历数组看是否存在假日工作等信息
        if (myHolidayList.size != 0) {
            for (ed in myHolidayList) {
                // 跳过没有明细的节假日数据
                if (ed != null && ed.list != null && ed.list!!.size == 0) {
                    continue
                }
                if (ed == null) {
                    continue
                }
                if (ed.list == null) {
                    continue
                }

                for (ldt in currentMonthList) {
                    for (nl in ed.list!!) {
                        val d = StringBuilder().append(ldt.year
                        ).append("-").append(ldt.month?.toInt()).append("-")
                            .append(ldt.day?.toInt()).toString()
                        // Each detail's date string must equal the grid day's unpadded key for its
                        // status to be copied onto that day.
                        if (d == nl.date) {
                            ldt.workStatus = nl.status
                        }
                    }
                }
            }
        }

        // The LunarDate objects are changed in place, and the same list instance is returned.
        return currentMonthList
    }

    /**
     * These two flags are exposed read-only, and in this class only dayTaskPending is ever
     * changed, being cleared when a daily task is claimed.
     */
    private var doublePointPending = false
    private var dayTaskPending = false
    val isDayTaskPending: Boolean
        get() = dayTaskPending
    val isDoublePointPending: Boolean
        get() = doublePointPending
    /**
     * Starts as a default-constructed task and is never reassigned here, so getPointDailyTask
     * returns that instance.
     */
    private var pointDailyTask: TaskCenterData.PointDailyTask = TaskCenterData.PointDailyTask()

    fun getPointDailyTask(): TaskCenterData.PointDailyTask {
        return pointDailyTask
    }

    /**
     * 完成
     */
    fun completeDayTask(dayTask: TaskCenterData.PointDailyTask, onSuccess: (ReceiveGoldData) -> Unit = {}) {
        // The pending flag is cleared before the request is sent, so it stays cleared even if the
        // claim fails.
        dayTaskPending = false

        val params = HashMap<String, String>()
        params["dailyType"] = dayTask.type.toString()

        launch({
            val params = HashMap<String, String>()
            params["dailyType"] = dayTask.type.toString()
            execute {
                getApi().receiveDailyTaskPoint(params)
            }
        }, { result ->
            if (result is Result.Success) {
                val data = result.data
                // The caller's callback runs first, then a refresh event is posted, and then the
                // shared point info is updated from the response.
                onSuccess.invoke(data)
                EventBus.getDefault().post(PointRefreshEvent()) // 通知刷新金币

                // 更新金币显示。
                PointInfoHelper.pointInfo.money = data.money
                PointInfoHelper.pointInfo.point = data.point

                // Today's points grow by the received amount, while money and point are replaced
                // with the server's totals.
                PointInfoHelper.pointInfo.todayPoint += data.receivePoint

                val taskList = TaskCenterCache.getData()?.pointDailyTaskList
                taskList?.let {
                    // type 为 6 的任务完成数量加一
                    for (task in it) {
                        // Every cached task of type 6 has its completion count raised by one,
                        // whatever task type was claimed.
                        if (task.type == 6) {
                            task.completeNumber += 1
                        }
                    }
                    // The list is the same object read from the cache and has already been changed
                    // in place. The assignment stores it back on whatever getData returns now.
                    TaskCenterCache.getData()?.pointDailyTaskList = it
                }
            }
        })
    }


    /**
     * 首页精品测算
     */
    private val jpcsModelLiveData: MutableLiveData<JPCSModel?> = MutableLiveData<JPCSModel?>()
    val jpcsLiveData: LiveData<JPCSModel?> = jpcsModelLiveData
    fun doGeJPCSData() {
        viewModelScope.launch {
            // Builds a fixed model of eight grid entries, four list items and two promo rows on
            // the Default dispatcher, then publishes it on the main thread.
            val jpcsModel = withContext(Dispatchers.Default) {
                val imgUrl = "https://static.runoob.com/images/demo/demo2.jpg"
                val gridData = ArrayList<JPCSGridModel>()
                gridData.add(JPCSGridModel(imgUrl,"八字算命","https://www.baidu.com"))
                gridData.add(JPCSGridModel(imgUrl,"宝宝起名","https://www.baidu.com"))
                gridData.add(JPCSGridModel(imgUrl,"2022运势","https://www.baidu.com"))
                gridData.add(JPCSGridModel(imgUrl,"八字合婚","https://www.baidu.com"))
                gridData.add(JPCSGridModel(imgUrl,"八字婚姻","https://www.baidu.com"))
                gridData.add(JPCSGridModel(imgUrl,"一生命运","https://www.baidu.com"))
                gridData.add(JPCSGridModel(imgUrl,"择吉日","https://www.baidu.com"))
                gridData.add(JPCSGridModel(imgUrl,"八字测姓名","https://www.baidu.com"))


                val listData = ArrayList<JPCSItemModel>()
                listData.add(JPCSItemModel("八字详批","趋吉避凶  一生无忧",imgUrl,"https://www.baidu.com"))
                listData.add(JPCSItemModel("宝宝起名","好名字\n定好运",imgUrl,"https://www.baidu.com"))
                listData.add(JPCSItemModel("八字终生运","如何抓住机遇",imgUrl,"https://www.baidu.com"))
                listData.add(JPCSItemModel("2022运势","如何时来运转",imgUrl,"https://www.baidu.com"))

                val list = ArrayList<JPCSListModel>()
                list.add(JPCSListModel(imgUrl,"好名字助宝宝一生好运，还 可以旺父母！","已有21916.8万人使用","马上起名","https://www.baidu.com"))
                list.add(JPCSListModel(imgUrl,"用生辰八字分析一生运势！助您掌握未来机遇运势！","已有9173.4万人使用","立即开运","https://www.baidu.com"))

                val itemData =
                    JPCSModel("精品测算",imgUrl,"https://www.baidu.com",gridData,listData,list)

                itemData
            }

            jpcsModelLiveData.setValue(jpcsModel)
        }
    }

    /**
     * 领取双倍金币
     */
    fun doublePoint(doublePointSecret: String, onSuccess: (ReceiveGoldData) -> Unit) {
        // Only a successful result invokes onSuccess, and failures are not reported to the caller.
        launch({
            val params = HashMap<String, String>()
            params["doublePointSecret"] = doublePointSecret
            execute {
                getApi().receiveDoublePoint(params)
            }
        },{
            result->
            if (result is Result.Success) {
                val data = result.data
                onSuccess.invoke(data)
            }
        })
    }

    /**
     * 根据二十八星宿获取对应的七曜
     */
    fun getStarsLuminary(stars: String): String {
        // Maps each lunar mansion name to its luminary. Any other input, including an empty
        // string, returns an empty string.
        return when (stars) {
            "井" -> "木"
            "亢" -> "金"
            "危" -> "月"
            "参" -> "水"
            "壁" -> "水"
            "奎" -> "木"
            "女" -> "土"
            "娄" -> "金"
            "室" -> "火"
            "尾" -> "火"
            "张" -> "月"
            "心" -> "月"
            "房" -> "日"
            "斗" -> "木"
            "星" -> "日"
            "昴" -> "日"
            "柳" -> "土"
            "毕" -> "月"
            "氐" -> "土"
            "牛" -> "金"
            "箕" -> "水"
            "翼" -> "火"
            "胃" -> "土"
            "虚" -> "日"
            "角" -> "木"
            "觜" -> "火"
            "轸" -> "水"
            "鬼" -> "金"
            else -> ""
        }
    }
}
