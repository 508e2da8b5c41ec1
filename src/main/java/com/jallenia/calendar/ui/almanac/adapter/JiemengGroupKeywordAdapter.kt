/*
 * Binds keyword cells from a JiemengKeyword list and reports a tap on a cell's text to
 * OnKeywordClickListener. It matches JiemengKeywordAdapter apart from using the row layout
 * item_jiemeng_group_keyword.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.calendar.R

class JiemengGroupKeywordAdapter(
    listData: MutableList<JiemengKeyword>
) : BaseQuickAdapter<JiemengKeyword, BaseViewHolder>(R.layout.item_jiemeng_group_keyword, listData) {

    interface OnKeywordClickListener {
        fun onKeywordClick(keyword: JiemengKeyword)
    }

    private var listener: OnKeywordClickListener? = null

    fun setOnKeywordClickListener(listener: OnKeywordClickListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: JiemengKeyword) {
        holder.setText(R.id.tv_keyword, item.keyword)
        // The listener is reassigned on each bind, so a recycled row reports its current keyword;
        // with no listener set, the tap does nothing.
        holder.getView<TextView>(R.id.tv_keyword).setOnClickListener {
            listener?.onKeywordClick(item)
        }
    }
}
