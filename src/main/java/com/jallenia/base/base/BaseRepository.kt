/*
 * Lazily builds the DAO by reflection, using getClazz's class and its no-arg constructor.
 */
package com.jallenia.base.base

import com.jallenia.base.ext.getClazz

/**
 * Repository基类：注入DAO类
 */
open class BaseRepository <D: BaseDao>{

    val mDao: D by lazy {
        (getClazz(this) as Class<D>).getDeclaredConstructor().newInstance()
    }
}
