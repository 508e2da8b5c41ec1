package com.jallenia.base.base

/**
 * DAO基类：由BaseRepository反射创建
 */
open class BaseDao
