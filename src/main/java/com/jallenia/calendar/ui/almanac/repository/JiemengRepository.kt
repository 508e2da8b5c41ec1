/*
 * Forwards each call unchanged to the group, class or keyword DAO of the jiemeng database and
 * returns the DAO's result as it is. The repository holds no cache and no state, so repeated calls
 * query the database each time.
 */
package com.jallenia.calendar.ui.almanac.repository

import com.jallenia.base.data.model.JiemengClass
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.calendar.ui.city.dao.JiemengDataBase

/**
 * The dream dictionary in the asset database jiemeng.db. Room refuses main-thread queries, so the
 * callers run these on the IO dispatcher.
 */
class JiemengRepository {
    // Kotlin reads JiemengDataBase.Companion as the nested class; it keeps no state of its own.
    private val database get() = JiemengDataBase.Companion().getDatabase()

    /**
     * database is a getter, not a stored value, so every call goes back through getDatabase().
     */
    suspend fun getGroupAll(): List<JiemengGroup> = database.groupDao().getAll()

    suspend fun getGroup(id: Int): JiemengGroup = database.groupDao().getGroup(id)

    suspend fun getKeyword(id: Int): JiemengKeyword = database.keywordDao().getKeyword(id)

    /**
     * Groups hold classes and classes hold keywords: a group id selects classes, and a class id
     * selects keywords.
     */
    suspend fun getClassListByGroupId(groupId: Int): List<JiemengClass> =
        database.classDao().getListByGroupId(groupId)

    suspend fun getKeywordListByClassId(classId: Int): List<JiemengKeyword> =
        database.keywordDao().getListByClassId(classId)

    /** Keywords containing [keyword]. */
    suspend fun getKeywordListByKeyword(keyword: String): List<JiemengKeyword> =
        database.keywordDao().getListByKeyword(keyword)

    /** Up to [limit] keywords containing [text] (one character of another keyword). */
    suspend fun getAlikeKeywords(text: String, limit: Int): List<JiemengKeyword> =
        database.keywordDao().getListByKeywordAndLimit(text, limit)

    /**
     * Runs the same DAO query as getKeywordListByTypeAndLimit below; both take a group id.
     */
    suspend fun getKeywordListByGroupIdAndLimit(groupId: Int, limit: Int): MutableList<JiemengKeyword> =
        database.keywordDao().getListByGroupIdAndLimit(groupId, limit)

    /**
     * The keywords have no type column: a type is the group of that id (人物 is group 1 of
     * jiemeng.db).
     */
    suspend fun getKeywordListByTypeAndLimit(type: Int, limit: Int): MutableList<JiemengKeyword> =
        database.keywordDao().getListByGroupIdAndLimit(type, limit)
}
