/*
 * Gson response payloads for several ApiService calls. Each class has a no-arg constructor, so a
 * field missing from the JSON keeps its default, such as an empty list or zero.
 */
package com.jallenia.base.data.net

import com.jallenia.base.data.bean.YearHolidayBean

/**
 * todaySkycon: the day's weather of one city.
 */
class TodaySkyconData {
    var skyconNum: Int = 0
    var maxTemperature: Double = 0.0
    var minTemperature: Double = 0.0
}

/**
 * getYearHoliday: the public holidays of one year.
 */
class YearHolidayListData {
    var list: List<YearHolidayBean> = ArrayList()
}

/**
 * latelyFestival: the next festivals; longTime is the festival's time in ms.
 */
class LatelyFestivalData {
    var list: List<Festival>? = null

    class Festival {
        /**
         * Nullable: stays null when the response leaves out the time.
         */
        var longTime: Long? = null
        var name: String? = null
        var date: String? = null
        var countDownDay: Int = 0
    }
}

/**
 * getLimitCity: the cities with traffic restrictions.
 */
class LimitCityData {
    var list: List<City> = ArrayList()

    class City {
        var name: String = ""
    }
}
