/*
 * Thin suspend wrappers that forward the city-list queries to the PlaceDao, fetching the database
 * afresh on each read of the dao property.
 */
package com.jallenia.calendar.ui.city.repository

import com.jallenia.base.data.model.Place
import com.jallenia.calendar.ui.city.dao.PlaceDataBase

/** City database queries of the city lists (edit cities, choose a city). */
class CityRepository {
    private val dao get() = PlaceDataBase.getDatabase().placeDao()

    suspend fun getPlaceList(id: Int): List<Place> = dao.findById(id)

    /**
     * level is parsed with toInt, so "1" queries level 1 and non-numeric text throws before any
     * query runs.
     */
    suspend fun getProvinces(level: String): List<Place> = dao.findByLevel(level.toInt())

    suspend fun searchPlaces(keywords: String): List<Place> = dao.findByKeyword(keywords) ?: emptyList()

    suspend fun getChildPlaces(parentId: String): List<Place> = dao.findByParent(parentId)
}
