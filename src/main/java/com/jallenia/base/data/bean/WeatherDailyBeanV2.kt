/*
 * Days start with isLoaded false and zeroed values, and both the day list and each day's hourly
 * list start empty.
 */
package com.jallenia.base.data.bean

/**
 * Daily weather details for the 15-day pages; each day is filled by getDailyDetail on demand.
 */
class WeatherDailyBeanV2 {
    var weatherDailyList: ArrayList<ItemWeatherDailyBeanV2> = ArrayList()

    /** One day (getDailyDetail); sunRise/sunSet "HH:mm", futureWeatherList hour by hour. */
    class ItemWeatherDailyBeanV2 {
        var maxTemperature: Int = 0
        var minTemperature: Int = 0
        var morningSkyconNum: Int = 0
        var afternoonSkyconNum: Int = 0
        var maxWind: Int = 0
        var minWind: Int = 0
        var windDescNum: Int = 0
        var humidity: String = ""
        var ultraviolet: String = ""
        var airQualityNum: String = ""
        // airQualityNum is text, while airQuality is an integer.
        var airQuality: Int = 0
        var pressure: String = ""
        var visibility: String = ""
        var sunRise: String = ""
        var sunSet: String = ""
        var futureWeatherList: ArrayList<ItemFutureWeatherV2> = ArrayList()
        var maxTop: Int = 0
        var minTop: Int = 0
        // False on a new day, marking that its details have not yet been filled.
        var isLoaded: Boolean = false

        // select holds the flag and isSelect aliases it. A property named isSelect would otherwise
        // get the setter setSelect, clashing with select's own, hence setIsSelect.
        var select: Boolean = false
        var isSelect: Boolean
            get() = select
            @JvmName("setIsSelect") set(value) {
                select = value
            }
    }

    /** One hour; temperature is numeric text. */
    class ItemFutureWeatherV2 {
        var temperature: String = ""
        var skyconNum: Int = 0
        var windDescNum: Int = 0
        var windSpeed: Int = 0
        var airQuality: Int = 0
    }
}
