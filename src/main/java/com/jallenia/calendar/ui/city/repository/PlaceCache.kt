/*
 * Builds a fixed list of popular cities as Place objects without touching the database; each row
 * gives id, name, parent id, parent name, longitude and latitude in that order.
 */
package com.jallenia.calendar.ui.city.repository

import com.jallenia.base.data.model.Place

/** The hot cities of the add-city screen (rows of database/city.db). */
object PlaceCache {
    /**
     * Each row's first column must be numeric text, because places turns it into the Int id.
     */
    private val hot = arrayOf(
        arrayOf("110100", "北京市", "110000", "北京市", "116.405285", "39.904989"),
        arrayOf("310100", "上海市", "310000", "上海市", "121.472644", "31.231706"),
        arrayOf("440100", "广州市", "440000", "广东省", "113.280637", "23.125178"),
        arrayOf("440300", "深圳市", "440000", "广东省", "114.085947", "22.547000"),
        arrayOf("330100", "杭州市", "330000", "浙江省", "120.153576", "30.287459"),
        arrayOf("320100", "南京市", "320000", "江苏省", "118.767413", "32.041544"),
        arrayOf("510100", "成都市", "510000", "四川省", "104.065735", "30.659462"),
        arrayOf("420100", "武汉市", "420000", "湖北省", "114.298572", "30.584355"),
        arrayOf("610100", "西安市", "610000", "陕西省", "108.948024", "34.263161"),
        arrayOf("500100", "重庆市", "500000", "重庆市", "106.504962", "29.533155"),
        arrayOf("120100", "天津市", "120000", "天津市", "117.190182", "39.125596"),
        arrayOf("320500", "苏州市", "320000", "江苏省", "120.619585", "31.299379")
    )

    /** A new list of new places on each call, so marks set by the screen stay on its copies. */
    fun places(): List<Place> = hot.map { row ->
        Place().apply {
            id = row[0].toInt()
            name = row[1]
            // Every hot city gets level "2" and its id text as code, so the row starting "440300"
            // becomes id 440300, code "440300" and parentId "440000".
            level = "2"
            parentId = row[2]
            parentName = row[3]
            code = row[0]
            lon = row[4]
            lat = row[5]
        }
    }
}
