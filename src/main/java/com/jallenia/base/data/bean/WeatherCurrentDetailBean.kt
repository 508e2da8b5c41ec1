package com.jallenia.base.data.bean

/**
 * Current weather details of the weather detail page.
 */
class WeatherCurrentDetailBean
