/*
 * Only ItemDailyBean is Serializable; the outer bean, RealTimeBean and ItemHourBean are not.
 */
package com.jallenia.base.data.bean

import java.io.Serializable

/**
 * Home weather of a city (getHomeWeatherInfo). weatherDailyList starts with yesterday; sun and
 * moon times are epoch ms. The top/bottom bounds are set on the client for the trend lines.
 */
class WeatherHomeBean {
    var realtimeData: RealTimeBean = RealTimeBean()
    /**
     * Index 0 is yesterday, so today is at index 1.
     */
    var weatherDailyList: ArrayList<ItemDailyBean> = ArrayList()
    /**
     * All four times default to 0 until a response provides them.
     */
    var sunrise: Long = 0
    var sunset: Long = 0
    var moonrise: Long = 0
    var moonDown: Long = 0
    var dayLen: String = ""
    var phaseName: String = ""
    var maxTop: Int = 0
    var minTop: Int = 0
    var maxBottom: Int = 0
    var minBottom: Int = 0

    /** Current weather; skycon is a status key such as "CLEAR_DAY", aqiEnum 1..6. */
    class RealTimeBean {
        var skycon: String = ""
        var temperature: String = ""
        var aqiEnum: Int = 0
        var aqi: String = ""
        var windDirection: String = ""
        var windSpeed: Int = 0
        var humidity: String = ""
        var alertShortTitle: String = ""
        /**
         * skyconDescription is the only nullable field of the current weather.
         */
        var skyconDescription: String? = null
        var lifeList: ArrayList<LifeInfoBean> = ArrayList()
    }

    /** One day; skycon numbers 1..20, airQuality 1..6, wind in levels. */
    class ItemDailyBean : Serializable {
        var maxTemperature: Int = 0
        var minTemperature: Int = 0
        var morningSkyconNum: Int = 0
        var afternoonSkyconNum: Int = 0
        var airQuality: Int = 0
        /**
         * air is text, kept next to the numeric airQuality level.
         */
        var air: String = ""
        var windDescNum: Int = 0
        var maxWind: Int = 0
        var minWind: Int = 0
    }

    /** One hour of the hourly forecast; skycon is the sky icon's drawable. */
    class ItemHourBean {
        var time: String = ""
        var temperature: String = ""
        /**
         * skycon is an Int here, while RealTimeBean.skycon is a String key, so the two cannot be
         * mixed.
         */
        var skycon: Int = 0
    }
}
