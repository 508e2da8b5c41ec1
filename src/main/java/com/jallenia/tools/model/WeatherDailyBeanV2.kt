/*
 * Response shapes of the two weather calls, plus WeatherDailyBeanV2, whose mutable fields hold the
 * date strip's state.
 */
package com.jallenia.tools.model

/** The date strip of the weather-line screen. */
class WeatherDailyBeanV2 {
    /**
     * Starts empty, so the strip shows nothing until a list is assigned.
     */
    var weatherDailyList: List<ItemWeatherDailyBeanV2> = ArrayList()

    class ItemWeatherDailyBeanV2 {
        var morningSkyconNum: Int = 0
        // Marks the day chosen in the strip; false by default.
        var isSelect: Boolean = false
    }
}

/** Answer of getCityWeatherV2: the days around today, starting yesterday. */
class CityWeatherV2(val weatherHomeBean: WeatherHomeBean)

class WeatherHomeBean(val weatherDailyList: List<WeatherDailyItem>)

/**
 * date and morningSkyconNum are kept exactly as the server sends them.
 */
class WeatherDailyItem(val date: String, val morningSkyconNum: Int)

/** Answer of getWeatherLineData: one day in detail with its hourly temperatures. */
class WeatherLineBean(
    val date: String,
    val morningSkyconNum: Int,
    val afternoonSkyconNum: Int,
    val minTemperature: Int,
    val maxTemperature: Int,
    val airQualityNum: Int,
    val airQuality: Int,
    val windDescNum: Int,
    val maxWind: Int,
    val minWind: Int,
    val humidity: Int,
    val ultraviolet: String,
    val pressure: Int,
    val visibility: Int,
    val sunRise: String,
    val sunSet: String,
    val maxTop: Int,
    val minTop: Int,
    val futureWeatherList: List<FutureWeather>
)

/** One hour of the temperature line. */
class FutureWeather(val time: String, val temperature: Int, val skyconNum: Int)
