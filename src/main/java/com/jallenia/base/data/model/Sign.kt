/*
 * Room entity for one lot row. The three snake_case columns are mapped explicitly, every other
 * property uses its own name as the column, and all content fields may be null.
 */
package com.jallenia.base.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One lot (签) of database/huangdaxian.db; columns as in SignDataBase_Impl.
 * qianshi and shiyi hold JSON string arrays.
 */
@Entity(tableName = "huangdaxian")
class Sign {
    @PrimaryKey
    var id: Int = 0
    var num: Int? = null
    var biaoti: String? = null
    var jixiong: String? = null
    var qianshi: String? = null
    @ColumnInfo(name = "qianshi_zhu")
    var qianshiZhu: String? = null
    var jieqianshi: String? = null
    var xianji: String? = null
    var shiyi: String? = null
    @ColumnInfo(name = "jieshuo_biaoti")
    var jieshuoBiaoti: String? = null
    var jieshuo: String? = null
}
