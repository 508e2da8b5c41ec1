/*
 * One listener handles both kinds of tap: a single tool or a whole group.
 */
package com.jallenia.calendar.ui.my.adapter

/**
 * Taps in MyAdapter: a tool, or a group's "more" link.
 */
interface MyItemClickListener {
    fun onItemClick(model: MyItemModel)

    fun onListItemClick(model: MyItemListModel)
}
