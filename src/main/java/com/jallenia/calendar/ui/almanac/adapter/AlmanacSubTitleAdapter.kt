/*
 * Binds second-level almanac titles, given as plain strings, drawing each title vertically and
 * dimming the icon on every row except the one chosen through setSelectedPosition.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ItemAlmanacSubtitleBinding

/**
 * 日历历法二级标题
 */
class AlmanacSubTitleAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemAlmanacSubtitleBinding>>(R.layout.item_almanac_subtitle) {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private var selectedPosition = 0

    override fun convert(
        holder: BaseDataBindingHolder<ItemAlmanacSubtitleBinding>, item: String
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            // Each character goes on its own line, so "abc" shows as a, b and c stacked
            // vertically.
            textView.text = item.toList().joinToString(separator = "\n")

            if (selectedPosition == holder.layoutPosition) {
                imageView.alpha = 1f
            } else {
                imageView.alpha = 0.5f
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Every row is redrawn because both the previously selected row and the newly selected row
        // change alpha.
        notifyDataSetChanged()
    }
}
