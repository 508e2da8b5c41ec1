/*
 * Lists dream-search keywords and reports a tap on a keyword through its own listener interface.
 * That listener is separate from the base adapter's item-click support.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.calendar.R

/**
 * Dream search results, one keyword a row.
 */
class JiemengSearchKeywordAdapter(
    listData: MutableList<JiemengKeyword>?
) : BaseQuickAdapter<JiemengKeyword, BaseViewHolder>(R.layout.item_jiemeng_search_keyword, listData) {

    interface OnItemClickListener {
        fun onItemClick(item: JiemengKeyword)
    }

    /**
     * Only one listener is kept, so setting another replaces it. With none set, taps do nothing.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: JiemengKeyword) {
        holder.setText(R.id.tv_keyword, item.keyword)
        // The click is set on the text view, not on the whole row. It is set again on every bind,
        // so a recycled row reports its current keyword.
        holder.getView<TextView>(R.id.tv_keyword).setOnClickListener {
            listener?.onItemClick(item)
        }
    }
}
