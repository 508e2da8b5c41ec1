package com.jallenia.base.data.bean

/**
 * A titled list card.
 */
class CommonItemData<T>(var title: String = "", var list: List<T> = ArrayList())
