/*
 * Loads the children of one parent place from the DAO and copies them into a mutable list that the
 * caller may edit.
 */
package com.jallenia.calendar.ui.city.repository

import com.jallenia.base.data.model.Place
import com.jallenia.calendar.ui.city.dao.PlaceDataBase

/** The places under one place of the city database. */
class SecondaryCityRepository {
    suspend fun findPlacesByParent(parentId: String): MutableList<Place> =
        PlaceDataBase.getDatabase().placeDao().findByParent(parentId).toMutableList()
}
