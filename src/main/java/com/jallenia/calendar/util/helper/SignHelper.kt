package com.jallenia.calendar.util.helper

import com.jallenia.base.data.model.Sign
import com.jallenia.base.util.Utils
import com.jallenia.calendar.ui.almanac.db.database.SignDataBase

/**
 *完成操作类
 */
object SignHelper {
    /**
     * The database is opened on first use, not when the object loads.
     */
    private val signDataBase by lazy {
        SignDataBase.getDatabase(Utils.getApp())
    }
    /**
     * The DAO stays null when getDatabase returned null.
     */
    private val signDao by lazy(initializer = { signDataBase?.getSignDao() })
    //查询
    suspend fun queryDateById(id: Int): MutableList<Sign> {
        return signDao?.queryDateById(id) as MutableList<Sign>
    }
}
