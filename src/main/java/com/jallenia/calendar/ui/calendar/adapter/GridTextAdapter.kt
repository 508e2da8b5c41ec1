/*
 * Puts each string of the list into the tv_text view of whatever cell layout the caller passes; a
 * null list starts the adapter empty.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.calendar.R

/**
 * One word per cell (宜/忌 grids of the time-avoid card).
 */
class GridTextAdapter(
    layoutResId: Int,
    list: MutableList<String>?
) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_text, item)
    }
}
