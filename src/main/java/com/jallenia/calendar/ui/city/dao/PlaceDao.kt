/*
 * Room queries on the place table. They are all suspend functions, each returns every matching
 * row, and PlaceDao_Impl runs them.
 */
package com.jallenia.calendar.ui.city.dao

import androidx.room.Dao
import androidx.room.Query
import com.jallenia.base.data.model.Place

/**
 * Queries of the city database (table place). Levels and coordinates are stored as text.
 */
@Dao
interface PlaceDao {
    /**
     * The level column holds text, and the Int argument is bound as its string form, so 2 matches
     * the text "2".
     */
    @Query("SELECT * FROM place WHERE level = :level ORDER BY id")
    suspend fun findByLevel(level: Int): List<Place>

    /**
     * Matches any name that contains the argument, with rows sorted by level and then by id.
     */
    @Query("SELECT * FROM place WHERE name LIKE '%' || :name || '%' ORDER BY level, id")
    suspend fun findByKeyword(name: String): List<Place>?

    /** Places inside the box of ±d degrees around the point. */
    @Query("SELECT * FROM place WHERE CAST(lon AS REAL) BETWEEN :lon - :d AND :lon + :d AND CAST(lat AS REAL) BETWEEN :lat - :d AND :lat + :d")
    suspend fun findNearby(lon: Double, lat: Double, d: Double): List<Place>

    @Query("SELECT * FROM place WHERE code = :code")
    suspend fun findByCode(code: String): List<Place?>?

    @Query("SELECT * FROM place WHERE name = :name")
    suspend fun findByName(name: String): List<Place?>?

    @Query("SELECT * FROM place WHERE id = :id")
    suspend fun findById(id: Int): List<Place>

    /**
     * parent_id is stored as text, so the parent is given as a String.
     */
    @Query("SELECT * FROM place WHERE parent_id = :parentId ORDER BY id")
    suspend fun findByParent(parentId: String): List<Place>
}
