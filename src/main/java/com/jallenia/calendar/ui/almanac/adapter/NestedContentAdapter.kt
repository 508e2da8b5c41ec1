/*
 * Shows a term's title above its explanation. An empty title hides the title view, so the content
 * stands alone.
 */
package com.jallenia.calendar.ui.almanac.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.almanac.model.AlmanacContent1ChildListModel

/**
 * A term and its explanation.
 */
class NestedContentAdapter :
    BaseQuickAdapter<AlmanacContent1ChildListModel, BaseViewHolder>(R.layout.item_almanac_nested_content) {

    override fun convert(holder: BaseViewHolder, item: AlmanacContent1ChildListModel) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.content)
        // Visibility is set on every bind, so a recycled row that hid its title shows it again for
        // a titled item.
        holder.setGone(R.id.tv_title, item.title.isEmpty())
    }
}
