/*
 * Room stores only id, name and icon. keywordList and itemType are ignored columns, so a loaded
 * group starts with an empty keyword list and item type 1 until they are set.
 */
package com.jallenia.base.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Dream group, table jiemeng_group of database/jiemeng.db (JiemengDataBase_Impl).
 * Item type 1 is a group row with its keywords, 2 the grid of all groups.
 */
@Entity(tableName = "jiemeng_group")
class JiemengGroup : MultiItemEntity {
    @PrimaryKey
    var id: Int = 0
    var name: String? = null
    var icon: String? = null

    @Ignore
    var keywordList: MutableList<JiemengKeyword> = ArrayList()

    @Ignore
    override var itemType: Int = 1
}
