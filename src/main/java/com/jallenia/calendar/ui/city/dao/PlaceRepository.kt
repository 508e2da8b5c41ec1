/*
 * Gives single-entry access to place lookups by delegating each suspend query to the DAO of
 * PlaceDataBase.
 */
package com.jallenia.calendar.ui.city.dao

import com.jallenia.base.data.model.Place

object PlaceRepository {
    /**
     * The database and DAO are created lazily on first query. The DAO depends on the database, so
     * it is resolved after it.
     */
    private val database by lazy { PlaceDataBase.getDatabase() }
    private val dao by lazy { database.placeDao() }

    suspend fun findPlacesByName(nameQuery: String) = dao.findPlacesByName(nameQuery)

    suspend fun findPlacesNearby(
        currentLatitude: Double,
        currentLongitude: Double,
        radiusKm: Double
    ) = dao.findPlacesNearby(currentLatitude, currentLongitude, radiusKm)

    suspend fun findPlaceById(placeId: Int) = dao.findPlaceById(placeId)

    suspend fun findPlacesByCode(code: String) = dao.findPlacesByCode(code)

    suspend fun findPlacesByCity(city: String) = dao.findPlacesByCity(city)
}
