/*
 * Suspend wrappers that pass the add-city queries straight to the PlaceDao, turning a null keyword
 * result into an empty list.
 */
package com.jallenia.calendar.ui.city.repository

import com.jallenia.base.data.model.Place
import com.jallenia.calendar.ui.city.dao.PlaceDataBase

/** City database queries of the add-city screen. */
class PlaceRepository {
    private val dao get() = PlaceDataBase.getDatabase().placeDao()

    suspend fun queryByLevel(level: String): List<Place> = dao.findByLevel(level.toInt())

    suspend fun queryByName(name: String): List<Place> = dao.findByKeyword(name) ?: emptyList()

    /**
     * toMutableList copies the DAO result, so the caller may add or remove places without changing
     * the list the query returned.
     */
    suspend fun queryNearby(lon: Double, lat: Double, radius: Double): MutableList<Place> =
        dao.findNearby(lon, lat, radius).toMutableList()

    suspend fun queryChildren(parentId: String): List<Place> = dao.findByParent(parentId)
}
