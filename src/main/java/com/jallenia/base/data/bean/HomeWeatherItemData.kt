/*
 * itemType is derived from position: slot 4 yields 1 like every ad slot, and slot 5 yields 4. An
 * unlisted slot falls back to 0, the current-weather type.
 */
package com.jallenia.base.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the weather page, by slot 0..8: 0 current, 1/4/7 ads, 2 hourly, 3 15-day trend,
 * 5 40-day trend, 6 life indexes, 8 sun and moon.
 */
class HomeWeatherItemData : MultiItemEntity {
    var position: Int = 0

    override val itemType: Int
        get() = when (position) {
            1, 4, 7 -> 1
            2 -> 2
            3 -> 3
            5 -> 4
            6 -> 5
            8 -> 6
            else -> 0
        }
}
