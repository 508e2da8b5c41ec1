/*
 * Thin wrappers over one shared WeatherResources instance. Most methods pass their argument
 * straight to a lookup there, and pairs such as getSkyconText and getSkyconDescription, or
 * getWindDesc and getWindDescText, call the same lookup and so return equal results. Only
 * getWarningBackgroundRes chooses a result itself.
 */
package com.jallenia.calendar.util

import android.widget.ImageView
import com.jallenia.calendar.R
import unnamed.WeatherResources

/**
 * Texts and pictures of weather values, over the tables of WeatherResources: skycon numbers
 * 1..20 or status keys ("CLEAR_DAY"), AQI levels 1..6, wind direction codes, and warning codes
 * "TTLL" (type 01..16, level 01..04).
 */
object WeatherDescriptionUtil {
    /**
     * Every method except setSkyIcon reads this one instance.
     */
    private val res = WeatherResources.INSTANCE

    fun getWeatherInfo(status: String): WeatherResources.WeatherStatus = res.findWeatherByStatus(status)

    fun getSkyconText(code: Int): String = res.getWeatherDescByCode(code)

    fun getSkyconDescription(code: Int): String = res.getWeatherDescByCode(code)

    fun getSkyconRes(code: Int): Int = res.getWeatherIconResByCode(code)

    fun loadSkyconIcon(imageView: ImageView, code: Int) {
        imageView.setImageResource(res.getWeatherIconResByCode(code))
    }

    fun setSkyconIcon(imageView: ImageView, status: String) {
        imageView.setImageResource(res.findWeatherByStatus(status).iconRes)
    }

    /** imageView shows the drawable res. */
    fun setSkyIcon(imageView: ImageView, res: Int) {
        // res here is the parameter, which shadows the field, so the drawable is set as given with
        // no lookup.
        imageView.setImageResource(res)
    }

    fun getAirQualityDesc(level: Int): String = res.getAirQualityName(level)

    fun getAirQualityText(level: Int): String = res.getAirQualityName(level)

    /**
     * The only method that changes a lookup's text: it puts "空气" before the level name.
     */
    fun getAqiDescription(level: Int): String = "空气" + res.getAirQualityName(level)

    fun getAirQualityBackground(level: Int): Int = res.findAirQuality(level).colorRes

    fun getWindDesc(direction: Int): String = res.getWindDirectionName(direction)

    fun getWindDescText(direction: Int): String = res.getWindDirectionName(direction)

    fun getWarningIconRes(code: String): Int = res.getDisasterIconRes(code)

    fun getWarningBackgroundRes(code: String): Int {
        // Codes that are not four characters, such as "123" or "", fall back to blue.
        if (code.length != 4) return R.drawable.bg_warning_blue
        // Only the level digits decide the colour: "0903" gives "03" and orange, while "0901" or
        // an unknown level such as "05" gives blue.
        return when (code.substring(2, 4)) {
            "02" -> R.drawable.bg_warning_yellow
            "03" -> R.drawable.bg_warning_orange
            "04" -> R.drawable.bg_warning_red
            else -> R.drawable.bg_warning_blue
        }
    }

    fun getWarningTypeText(code: String): String = res.getDisasterName(code)

    /**
     * The whole four-character code is passed, not only its level digits.
     */
    fun getWarningLevelText(code: String): String = res.getColorName(code)
}
