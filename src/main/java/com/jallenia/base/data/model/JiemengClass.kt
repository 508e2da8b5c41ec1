/*
 * Room entity that maps the group_id column to groupId; isSelect is ignored by Room, so it is
 * never stored and is false on every loaded row.
 */
package com.jallenia.base.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Dream class inside a group, table jiemeng_class of database/jiemeng.db (JiemengDataBase_Impl).
 */
@Entity(tableName = "jiemeng_class")
class JiemengClass {
    @PrimaryKey
    var id: Int = 0
    @ColumnInfo(name = "group_id")
    var groupId: Int? = null
    var name: String? = null

    @Ignore
    var isSelect: Boolean = false
}
