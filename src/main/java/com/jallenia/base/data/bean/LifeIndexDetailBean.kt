/*
 * Every text field defaults to empty and showYtWeather to 0, so the yesterday/today comparison
 * stays hidden unless a response sets it to 1.
 */
package com.jallenia.base.data.bean

/**
 * Detail of one life index (lifeIndexDetail). With showYtWeather 1 yesterday's (y) and today's
 * (t) weather are shown; ySkycon/tSkycon are status keys.
 */
class LifeIndexDetailBean {
    var title: String = ""
    var brief: String = ""
    var detail: String = ""
    var tips: String = ""
    var cityName: String = ""
    var showYtWeather: Int = 0
    var ySkyconDesc: String = ""
    var yTemp: String = ""
    var ySkycon: String = ""
    var tSkyconDesc: String = ""
    var tTemp: String = ""
    var tSkycon: String = ""
    var indexList: ArrayList<IndexListItem> = ArrayList()

    /**
     * One key and value pair of indexList.
     */
    class IndexListItem {
        var key: String = ""
        var value: String = ""
    }
}
