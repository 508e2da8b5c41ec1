package com.jallenia.calendar.ui.my.adapter

import androidx.annotation.Keep

/**
 * A titled group of tools; showMore shows its "more" link.
 */
@Keep
data class MyItemListModel(val title: String, val list: List<MyItemModel>, val showMore: Boolean)
