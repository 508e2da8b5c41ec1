/*
 * Binds JiemengClass tabs inside JiemengGroupActivity. Each tab's selected state and text colour
 * follow the item's isSelect flag. Taps are reported through the nested OnItemClickListener, and
 * the adapter changes no selection itself, so the caller must update isSelect and refresh the
 * list.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.base.data.model.JiemengClass
import com.jallenia.calendar.ui.almanac.activity.JiemengGroupActivity

class JiemengClassAdapter(
    listData: MutableList<JiemengClass>
) : BaseQuickAdapter<JiemengClass, BaseViewHolder>(R.layout.item_jiemeng_class, listData) {

    interface OnItemClickListener {
        fun onItemClick(item: JiemengClass, position: Int)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun convert(
        holder: BaseViewHolder,
        item: JiemengClass,
    ) {
        holder.setText(R.id.tv_name, item.name)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        // The adapter's context must be a JiemengGroupActivity; anywhere else, this cast throws
        // ClassCastException on the first bind.
        val activity = this.context as JiemengGroupActivity
        if (item.isSelect) {
            tvName.isSelected = true
            tvName.setTextColor(activity.resources.getColor(R.color.tv_theme_text))
        } else {
            tvName.isSelected = false
            tvName.setTextColor(activity.resources.getColor(R.color.tv_gray))
        }
        // The position is read at click time, so it follows any moves since binding; it is
        // RecyclerView.NO_POSITION while the row is pending removal.
        holder.getView<TextView>(R.id.tv_name).setOnClickListener {
            listener?.onItemClick(item, holder.bindingAdapterPosition)
        }
    }

}
