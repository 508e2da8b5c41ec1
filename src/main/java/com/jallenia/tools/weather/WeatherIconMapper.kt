/*
 * Maps backend weather codes to a type with a Chinese description and an icon name, and icon names
 * to drawables. It also maps AQI values to air quality levels and codes to wind directions.
 * Unknown inputs fall back to sunny or to the no-steady-wind text.
 */
package com.jallenia.tools.weather

import android.widget.ImageView
import com.jallenia.tools.R

/** Weather codes of the tools backend: 0 sunny, 1 cloudy, 2 overcast, 3 rain, 4 snow, 5 fog. */
object WeatherIconMapper {
    enum class WeatherType(val desc: String, private val icon: String) {
        SUNNY("晴", "tools_weather_sunny"),
        CLOUDY("多云", "tools_weather_cloudy"),
        OVERCAST("阴", "tools_weather_overcast"),
        RAIN("雨", "tools_weather_rain"),
        SNOW("雪", "tools_weather_snow"),
        FOG("雾", "tools_weather_fog");

        fun iconName(): String = icon
    }

    private val ICONS = mapOf(
        "tools_weather_sunny" to R.drawable.tools_weather_sunny,
        "tools_weather_cloudy" to R.drawable.tools_weather_cloudy,
        "tools_weather_overcast" to R.drawable.tools_weather_overcast,
        "tools_weather_rain" to R.drawable.tools_weather_rain,
        "tools_weather_snow" to R.drawable.tools_weather_snow,
        "tools_weather_fog" to R.drawable.tools_weather_fog
    )

    /**
     * The code is the enum ordinal, so constants must stay in backend order; a negative code, or
     * one of 6 or above, gives SUNNY.
     */
    fun getWeatherType(code: Int): WeatherType = WeatherType.values().getOrElse(code) { WeatherType.SUNNY }

    fun getWeatherDesc(code: Int): String = getWeatherType(code).desc

    fun loadWeatherIcon(imageView: ImageView, iconName: String) {
        imageView.setImageResource(ICONS[iconName] ?: R.drawable.tools_weather_sunny)
    }

    /** Air quality level of an AQI value. */
    fun getAirQualityDesc(aqi: Int): String = when {
        aqi <= 50 -> "优"
        aqi <= 100 -> "良"
        aqi <= 150 -> "轻度污染"
        aqi <= 200 -> "中度污染"
        aqi <= 300 -> "重度污染"
        else -> "严重污染"
    }

    private val WINDS = arrayOf("北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风")

    /** Wind direction of a code 0..7, clockwise from north. */
    fun getWindDirection(code: Int): String = WINDS.getOrElse(code) { "无持续风向" }
}
