/*
 * Room DAO over smart_lot_record: query returns every row with the highest id first, and insert
 * adds one row.
 */
package com.jallenia.calendar.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.jallenia.calendar.data.db.entity.SmartLotRecord

/**
 * Lot draw records, newest first.
 */
@Dao
interface CalendarDao {
    @Query("SELECT * FROM smart_lot_record ORDER BY id DESC")
    fun query(): List<SmartLotRecord>

    @Insert
    fun insert(record: SmartLotRecord)
}
