/*
 * Object exposing suspend functions that read and insert lot-drawing records through the calendar
 * DAO on the IO dispatcher, opening the database only on first use.
 */
package com.jallenia.calendar.data

import com.jallenia.base.data.model.Sign
import com.jallenia.base.util.Utils
import com.jallenia.calendar.data.db.daobase.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.jallenia.calendar.data.db.entity.SmartLotRecord
import com.jallenia.calendar.util.toChineseNumber

object LocalRepository {
    /**
     * Created on first access rather than when the object loads.
     */
    private val db by lazy { AppDatabase.getDatabase(Utils.getApp()) }

    // 查询抽签记录
    suspend fun getSmartLotRecords(): List<SmartLotRecord> = withContext(Dispatchers.IO) {
        db.getCalendarDao().query()
    }

    // 添加抽签记录
    suspend fun insertSmartLotRecord(id: Int, sign: Sign) {
        withContext(Dispatchers.IO) {
            db.getCalendarDao().insert(
                SmartLotRecord(
                    smartLotNum = id,
                    smartLotTitle = "【第${sign.id.toChineseNumber()}签】",
                    smartLotLevel = sign.jixiong?:"",
                    smartLotAddTime = System.currentTimeMillis()
                )
            )
        }
    }
}
