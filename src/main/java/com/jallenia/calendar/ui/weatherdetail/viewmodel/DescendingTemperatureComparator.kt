/*
 * Orders future-weather entries from highest to lowest temperature by swapping the operands,
 * comparing values truncated to whole numbers.
 */
package com.jallenia.calendar.ui.weatherdetail.viewmodel

import com.jallenia.base.data.bean.WeatherDailyBeanV2

class DescendingTemperatureComparator :
    Comparator<WeatherDailyBeanV2.ItemFutureWeatherV2> {
    override fun compare(o1: WeatherDailyBeanV2.ItemFutureWeatherV2, o2: WeatherDailyBeanV2.ItemFutureWeatherV2): Int {
        return compareValues(o2.temperature.toDouble().toInt(), o1.temperature.toDouble().toInt())
    }

}
