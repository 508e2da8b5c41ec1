/*
 * Holds the daily forecast list and the currently selected day for a weather detail screen.
 * getDailyWeatherDetail either selects a day that is already loaded, or first requests that day's
 * detail, stores it into the list in place, marks it loaded and then calls selectDay. selectDay
 * flags the chosen item, derives a temperature range from its futureWeatherList with the max and
 * min helpers, and publishes the item through selectedDaily. dailyWeather must already hold a list
 * before any selection, since both paths read it.
 */
package com.jallenia.calendar.ui.weatherdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.WeatherCurrentDetailBean
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.base.data.bean.WeatherDailyBeanV2.ItemFutureWeatherV2
import com.jallenia.base.data.bean.WeatherDailyBeanV2.ItemWeatherDailyBeanV2
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

class WeatherDetailViewModel : BaseViewModel<BaseRepository<*>>() {
    private val currentWeather: MutableLiveData<WeatherCurrentDetailBean?> = MutableLiveData()
    private val dailyWeather: MutableLiveData<WeatherDailyBeanV2> = MutableLiveData()
    private var selectedDaily: MutableLiveData<ItemWeatherDailyBeanV2> = MutableLiveData()


    fun getCurrentWeather(): MutableLiveData<WeatherCurrentDetailBean?> {
        return currentWeather
    }


    /**
     * Sorts the given list in place in descending temperature order and returns the first element.
     * An empty list yields the fixed value 20.
     */
    fun getMaxTemperature(selected: MutableList<ItemFutureWeatherV2>): Int {
        if (selected.size == 0) return 20
        if (selected.size > 1) {
            selected.sortWith(TemperatureDescComparator())
        }
        return selected[0].temperature.toDouble().toInt()
    }

    private class TemperatureDescComparator : Comparator<ItemFutureWeatherV2> {
        override fun compare(a: ItemFutureWeatherV2, b: ItemFutureWeatherV2): Int {
            return compareValues(
                b.temperature.toDouble().toInt(),
                a.temperature.toDouble().toInt()
            )
        }
    }


    fun getMinTemperature(selected: MutableList<ItemFutureWeatherV2>): Int {
        // Mirrors getMaxTemperature: it sorts ascending in place, so the first element is the
        // lowest, and an empty list yields -20.
        if (selected.size == 0) return -20
        if (selected.size > 1) {
            selected.sortWith(TemperatureAscComparator())
        }
        return selected[0].temperature.toDouble().toInt()
    }

    private class TemperatureAscComparator : Comparator<ItemFutureWeatherV2> {
        override fun compare(a: ItemFutureWeatherV2, b: ItemFutureWeatherV2): Int {
            return compareValues(
                a.temperature.toDouble().toInt(),
                b.temperature.toDouble().toInt()
            )
        }
    }

    fun getSelectedDaily(): MutableLiveData<ItemWeatherDailyBeanV2> {
        return selectedDaily
    }

    fun getDailyWeather(): MutableLiveData<WeatherDailyBeanV2> {
        return dailyWeather
    }

    /**
     * 手动选中某一天的选项
     * 1.该天详情未加载时先请求该天的详情
     * 2.刷新选中该天的逻辑,并绑定其[WeatherDailyBeanV2.ItemWeatherDailyBeanV2.futureWeatherList]
     */
    fun getDailyWeatherDetail(cityId: String, lon: String, lat: String, index: Int) {
        val weatherDaily = dailyWeather.value
        val weatherDailyList = weatherDaily?.weatherDailyList
        if (weatherDailyList?.isNotEmpty() == true) {
            val isLoaded = weatherDailyList[index].isLoaded
            if (isLoaded) {
                selectDay(index)
            } else {
                // The request's daily parameter is one-based, so index 0 asks for daily 1.
                launch(block = {
                    val params = HashMap<String, String>()
                    params["cityId"] = cityId
                    params["lon"] = lon
                    params["lat"] = lat
                    params["daily"] = ((index + 1).toString())
                    execute { api.getDailyDetail(params) }
                }, onSuccess = {
                    if (it is Result.Success) {
                        val curWeatherDetail = dailyWeather.value!!
                        // Guards against the list having shrunk while the request was in flight.
                        if (curWeatherDetail.weatherDailyList.size > index) {
                            curWeatherDetail.weatherDailyList[index] = it.data
                            // Marking the item loaded makes the next call for this index skip the
                            // request and go straight to selectDay.
                            curWeatherDetail.weatherDailyList[index].isLoaded = true
                            selectDay(index)
                        }
                    }
                })
            }
        }
    }

    fun selectDay(index: Int) {
        val dailyWeatherDetail = dailyWeather.value!!
        //刷新选中的item项
        val selected: ItemWeatherDailyBeanV2 =
            dailyWeatherDetail.weatherDailyList[index]
        for (bean in dailyWeatherDetail.weatherDailyList) {
            // Recomputes every item's flag, which also clears the flag on the day selected before.
            bean.isSelect = selected == bean
        }
        //获取并刷新当前气泡的widget的最高最低温范围
        val troughLineData: MutableList<ItemFutureWeatherV2> = mutableListOf()

        // The list is copied first because the helpers sort their argument in place, which would
        // otherwise reorder futureWeatherList. With temperatures 18, 25 and 21, this sets maxTop
        // to 27 and minTop to 16.
        if (selected.futureWeatherList.size > 0) {
            troughLineData.addAll(selected.futureWeatherList)
            selected.maxTop = getMaxTemperature(troughLineData) + 2
            selected.minTop = getMinTemperature(troughLineData) - 2
        }

        selectedDaily.value = selected
    }
}
