/*
 * Holds one entry per day. highTemp, lowTemp, humidity and windSpeed are nullable text, while date
 * defaults to empty and the numeric fields to 0.
 */
package com.jallenia.base.data.bean

/**
 * 40-day forecast from today (getFortyWeather).
 */
class FortyWeatherBean {
    var list: ArrayList<ListBean> = ArrayList()

    /** One day: a/b day and night skycon codes, c/d high/low. */
    class ListBean {
        var date: String = ""
        var a: Int = 0
        var b: Int = 0
        var c: Int = 0
        var d: Int = 0
        var highTemp: String? = null
        var lowTemp: String? = null
        var humidity: String? = null
        var windSpeed: String? = null
    }
}
