package com.jallenia.base.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One card of the home calendar list. The card type follows its position: 0 month calendar,
 * 1 upcoming festivals, 2 traffic limit, 3 today in history.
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

    override val itemType: Int
        get() = when (mPosition) {
            1 -> 7
            2 -> 8
            3 -> 10
            else -> 0
        }
}
