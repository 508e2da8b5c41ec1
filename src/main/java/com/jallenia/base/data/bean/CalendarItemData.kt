/*
 * Wraps any payload as a list item. The view type is a separate mutable field starting at 0, and
 * position holds only what setPosition last stored.
 */
package com.jallenia.base.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One card of the home calendar list; itemType is the card's view type in HomeCalendarAdapter.
 */
class CalendarItemData<T>(data: T) : MultiItemEntity {
    private var mData: T = data
    private var mPosition = 0

    val data: T
        get() = mData

    val position: Int
        get() = mPosition

    fun setData(data: T) {
        mData = data
    }

    fun setPosition(position: Int) {
        mPosition = position
    }

    override var itemType: Int = 0
}
