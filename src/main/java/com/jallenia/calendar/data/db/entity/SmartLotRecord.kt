package com.jallenia.calendar.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One lot draw: the lot number, its title "【第N签】", its 吉凶 and when it was drawn (ms).
 * The row id is its own, so drawing the same lot again adds a row.
 */
@Entity(tableName = "smart_lot_record")
class SmartLotRecord(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var smartLotNum: Int = 0,
    var smartLotTitle: String = "",
    var smartLotLevel: String = "",
    var smartLotAddTime: Long = 0L
)
