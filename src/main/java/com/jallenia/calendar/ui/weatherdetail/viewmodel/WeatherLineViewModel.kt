/*
 * Backs the weather line detail screen: it holds the daily forecast list, the selected day and
 * that day's lunar date as LiveData, and sends point-reward requests. getDailyWeatherDetail
 * fetches a day's detail the first time it is needed, stores it back in weatherDaily's list
 * flagged isLoaded, then calls selectDailyItem. selectDailyItem marks the chosen entry, derives
 * its chart bounds from its futureWeatherList temperatures, publishes it to selectedDaily and
 * loads the matching lunar row through the repository. The reward methods send requests through
 * launch and execute, and the success branch updates the shared PointInfoHelper totals and
 * TaskCenterCache.
 */
package com.jallenia.calendar.ui.weatherdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.PointInfoHelper
import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.calendar.util.CalendarTextUtil
import org.greenrobot.eventbus.EventBus
import com.jallenia.calendar.event.PointChangeEvent
import com.jallenia.calendar.util.TaskCenterCache
import com.jallenia.calendar.ui.weather.repository.WeatherRepository
import java.util.Collections

class WeatherLineViewModel : BaseViewModel<WeatherRepository>() {

    /**
     * Lunar calendar row for the selected day, set by loadLunarDateById.
     */
    val lunarDate: MutableLiveData<LunarDate> = MutableLiveData()
    /**
     * Day list that getDailyWeatherDetail and selectDailyItem read and change in place; it must
     * hold a value before selectDailyItem runs.
     */
    val weatherDaily: MutableLiveData<WeatherDailyBeanV2> = MutableLiveData()
    val fortyDayTrend: MutableLiveData<FortyDayTrendBean> = MutableLiveData()

    //选中的天气
    var selectedDaily:MutableLiveData<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>  = MutableLiveData()

    var dayTaskDone: Boolean = false
    var doublePointDone: Boolean = false
    var pointDailyTask: TaskCenterData.PointDailyTask = TaskCenterData.PointDailyTask()

    /**
     * Claims a daily task's points by sending its type as dailyType; on success it calls
     * onSuccess, posts PointChangeEvent and then updates the shared point totals and the cached
     * task counts.
     */
    fun completeDayTask(
        dayTask: TaskCenterData.PointDailyTask, onSuccess: (receiveGoldData: ReceiveGoldData) -> Unit = {}
    ) {
        dayTaskDone = false
        launch({
            val map =
                hashMapOf<String, String>().apply { this["dailyType"] = (dayTask.type).toString() }
            execute { api.receiveDailyTaskPoint(map) }
        }, {
            it.onSuccess {
                onSuccess(it)

                //金币变化，通知刷新
                EventBus.getDefault().post(PointChangeEvent())
                PointInfoHelper.pointInfo.money = it.money
                PointInfoHelper.pointInfo.point = it.point
                // money and point take the server's totals, while todayPoint adds this claim, e.g.
                // 30 plus a receivePoint of 10 gives 40.
                PointInfoHelper.pointInfo.todayPoint += it.receivePoint

                val data = TaskCenterCache.instance.get()
                val list = data?.pointDailyTaskList
                if (list != null) {
                    list.forEach {
                        // Each cached task whose type is 4 gets its count raised, whatever
                        // dayTask.type was sent.
                        if (it.type == 4) {
                            it.completeNumber += 1
                        }
                    }
                    TaskCenterCache.instance.get()?.pointDailyTaskList = list
                }
            }
        })
    }

    /**
     * Sends the secret for a double-point claim; onSuccess is called only in the success branch,
     * and no shared totals are changed here.
     */
    fun doublePoint(doublePointSecret: String, onSuccess: (data: ReceiveGoldData) -> Unit = {}) {

        launch({
            val map = hashMapOf<String, String>().apply {
                this["doublePointSecret"] = doublePointSecret
            }

            execute { api.receiveDoublePoint(map) }
        }, {
            it.onSuccess {
                onSuccess(it)
            }
        })
    }


    /**
     * Maps a day index to a lunar row by offsetting today's row id: index 1 gives today's id,
     * index 0 the id before it, index 3 the id two after. Nothing loads if today has no row.
     */
    fun loadLunarDateForIndex(index: Int) {
        val year = CalendarTextUtil.getCurrentYear().toString()
        val month = CalendarTextUtil.getCurrentMonth().toString()
        val day = CalendarTextUtil.getCurrentDay().toString()
        val lunarDateList = mRepository.getLunarDatesByDate(year, month, day)
        if (lunarDateList.isNotEmpty()) {
            loadLunarDateById(lunarDateList[0].id + (index - 1))
        }
    }


    /**
     * A null or empty list does nothing. A cached day is selected at once; otherwise the detail is
     * requested with daily set to index + 1 (index 0 sends 1), replaces the list entry, is flagged
     * isLoaded so later calls skip the request, and is then selected.
     */
    fun getDailyWeatherDetail(cityId: String, lon: String, lat: String, index: Int) {
        val list = weatherDaily.value?.weatherDailyList
        if (!list.isNullOrEmpty()) {
            if (list[index].isLoaded) {
                selectDailyItem(index)
                return
            } else {
                launch({
                    val map = hashMapOf<String, String>().apply {
                        this["cityId"] = cityId
                        this["lon"] = lon
                        this["lat"] = lat
                        this["daily"] = index.plus(1).toString()
                    }
                    execute { api.getDailyDetail(map) }
                }, {
                    it.onSuccess {
                        // The list is read again when the reply arrives, so an index past its
                        // current end skips the update.
                        if (weatherDaily.value!!.weatherDailyList.size > index) {
                            weatherDaily.value!!.weatherDailyList[index] = it
                            weatherDaily.value!!.weatherDailyList[index].isLoaded = true
                            selectDailyItem(index)
                        }
                    }
                })
            }
        }
    }


    fun loadLunarDateById(id: Int) {
        val lunarDateList = mRepository.getLunarDateById(id)
        if (lunarDateList.isNotEmpty()) {
            lunarDate.value = lunarDateList[0]
        }
    }


    /**
     *  获取最大温度
     */
    fun getMaxTemperature(list: MutableList<WeatherDailyBeanV2.ItemFutureWeatherV2>): Int {
        // Sorts the given list in place, highest first, and returns the head's truncated
        // temperature; an empty list returns 20.
        if (list.size == 0) {
            return 20
        }
        if (list.size > 1) {
            Collections.sort(list, DescendingTemperatureComparator())
        }
        return list[0].temperature.toDouble().toInt()
    }

    /**
     *  获取最小温度
     */
    fun getMinTemperature(list: MutableList<WeatherDailyBeanV2.ItemFutureWeatherV2>): Int {
        // Sorts the given list in place, lowest first, and returns the head's truncated
        // temperature; an empty list returns -20.
        if (list.size == 0) {
            return -20
        }
        if (list.size > 1) {
            Collections.sort(list, AscendingTemperatureComparator())
        }
        return list[0].temperature.toDouble().toInt()
    }

    /**
     *  设置当前选中的天气
     */
    fun selectDailyItem(index: Int) {
        // Needs weatherDaily to hold a list that contains index.
        val weatherDailyList = weatherDaily.value!!.weatherDailyList
        val currentSelect = weatherDailyList[index]
        weatherDailyList.forEach {
            it.select = currentSelect == it
        }
        // A copy is sorted so that futureWeatherList keeps its order. The bounds get 2 degrees of
        // padding: temperatures 18, 25 and 21 give maxTop 27 and minTop 16.
        val list = mutableListOf<WeatherDailyBeanV2.ItemFutureWeatherV2>()
        if (currentSelect.futureWeatherList.size > 0) {
            list.addAll(currentSelect.futureWeatherList)
            currentSelect.maxTop = getMaxTemperature(list) + 2
            currentSelect.minTop = getMinTemperature(list) - 2
        }
        selectedDaily.value = currentSelect
        // Keeps lunarDate in step with the selected day.
        loadLunarDateForIndex(index)
    }
}
