/*
 * Answers Place lookups from a local database as a singleton whose methods each forward one call
 * to the DAO and return its result unchanged, so callers run them from a coroutine.
 */
package com.jallenia.calendar.ui.city.dao

import com.jallenia.base.data.model.Place

object PlaceHelper {
    /**
     * Both delegates are lazy, so the database opens on the first query rather than when the
     * object loads, and the DAO is taken from that same instance.
     */
    private val placeDataBase by lazy { PlaceDataBase.getDatabase() }
    private val placeDao by lazy { placeDataBase.placeDao() }

    /**
     * 按层级查询
     */
    suspend fun findByLevel(level: Int): List<Place> {
        return placeDao.findByLevel(level)
    }

    /**
     * 按关键字查询
     */
    suspend fun findByKeyword(name: String): List<Place>? {
        return placeDao.findByKeyword(name)
    }

    /**
     * 查询某个点附近的地址
     */
    suspend fun findNearby(lon: Double, lat: Double, level: Double): List<Place> {

        return placeDao.findNearby(lon, lat, level)
    }

    /**
     * 按code查询
     */
    suspend fun findByCode(code: String): List<Place?>? {
        return placeDao.findByCode(code)
    }

    /**
     * 按name查询
     */
    suspend fun findByName(name: String): List<Place?>? {
        return placeDao.findByName(name)
    }
}
