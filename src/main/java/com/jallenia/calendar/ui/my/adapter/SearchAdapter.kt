/*
 * Shows a plain list of search keyword strings, one per row, with each string set directly as the
 * row text.
 */
package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ItemSearchBinding

class SearchAdapter() : BaseQuickAdapter<String, BaseDataBindingHolder<ItemSearchBinding>>(
    R.layout.item_search,
) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchBinding>,
        item: String,
    ) {
        holder.dataBinding?.apply {
            keywordView.text = item
        }
    }
}
