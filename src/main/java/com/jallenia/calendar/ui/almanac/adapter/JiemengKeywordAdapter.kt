/*
 * Binds the keyword cells nested in each JiemengGroupAdapter section row. Each cell shows a
 * JiemengKeyword's text and reports taps to OnKeywordClickListener, which JiemengGroupAdapter
 * relays to its own listener.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.calendar.R

class JiemengKeywordAdapter(
    listData: MutableList<JiemengKeyword>
) : BaseQuickAdapter<JiemengKeyword, BaseViewHolder>(R.layout.item_jiemeng_keyword, listData) {

    interface OnKeywordClickListener {
        fun onKeywordClick(keyword: JiemengKeyword)
    }

    /**
     * Set by JiemengGroupAdapter right after construction; taps that arrive while it is null are
     * ignored.
     */
    private var listener: OnKeywordClickListener? = null

    fun setOnKeywordClickListener(listener: OnKeywordClickListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: JiemengKeyword) {
        holder.setText(R.id.tv_keyword, item.keyword)
        // The listener is reattached on every bind, so a recycled cell always reports the keyword
        // it currently shows.
        holder.getView<TextView>(R.id.tv_keyword).setOnClickListener {
            listener?.onKeywordClick(item)
        }
    }
}
