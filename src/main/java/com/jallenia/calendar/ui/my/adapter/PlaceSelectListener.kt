/*
 * A single callback that receives the chosen Place.
 */
package com.jallenia.calendar.ui.my.adapter

import com.jallenia.base.data.model.Place

/**
 * Receives the place tapped in ChooseCityAdapter.
 */
interface PlaceSelectListener {
    fun onPlaceSelected(place: Place)
}
