/*
 * Room entity whose snake_case group_id and class_id columns map to groupId and classId; both may
 * be null, as may the keyword text.
 */
package com.jallenia.base.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Dream keyword, table jiemeng_keywords of database/jiemeng.db (JiemengDataBase_Impl).
 */
@Entity(tableName = "jiemeng_keywords")
class JiemengKeyword {
    @PrimaryKey
    var id: Int = 0
    @ColumnInfo(name = "group_id")
    var groupId: Int? = null
    @ColumnInfo(name = "class_id")
    var classId: Int? = null
    var keyword: String? = null
}
