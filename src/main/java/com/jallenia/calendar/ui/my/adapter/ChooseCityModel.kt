package com.jallenia.calendar.ui.my.adapter

import androidx.annotation.Keep
import com.jallenia.base.data.model.Place

/**
 * A titled group of places on the city chooser.
 */
@Keep
data class ChooseCityModel(val title: String, val list: List<Place>)
