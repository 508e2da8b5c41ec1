/*
 * Binds a grid of JiemengGroup tiles, each showing the group's name and an icon picked by matching
 * that exact name. A tap anywhere on a tile's container is forwarded to OnGroupClickListener.
 * JiemengGroupAdapter builds a new instance of this adapter for its type 2 grid row and relays the
 * taps.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.calendar.R

class JiemengGroup2Adapter(
    listData: MutableList<JiemengGroup>
) : BaseQuickAdapter<JiemengGroup, BaseViewHolder>(R.layout.item_jiemeng_group_2, listData) {

    interface OnGroupClickListener {
        fun onGroupClick(group: JiemengGroup)
    }

    /**
     * Null until setOnGroupClickListener is called; taps that happen before then are dropped.
     */
    private var listener: OnGroupClickListener? = null

    fun setOnGroupClickListener(listener: OnGroupClickListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: JiemengGroup) {
        holder.setText(R.id.tv_name, item.name)
        // An exact string match on the name picks one of eleven tab icons. Any other name falls
        // back to the default icon. For example, a group named 人物 gets
        // ic_jiemeng_group_tab_default here, even though JiemengGroupAdapter maps that name to its
        // own icon.
        when (item.name) {
            "自然" -> {
                holder.setImageResource(R.id.iv_group_icon, R.drawable.ic_jiemeng_group_tab_1)
            }

            "鬼神" -> {
                holder.setImageResource(R.id.iv_group_icon, R.drawable.ic_jiemeng_group_tab_2)
            }

            "活动" -> {
                holder.setImageResource(R.id.iv_group_icon, R.drawable.ic_jiemeng_group_tab_3)
            }

            "动物" -> {
                holder.setImageResource(R.id.iv_group_icon, R.drawable.ic_jiemeng_group_tab_4)
            }

            "植物" -> {
                holder.setImageResource(R.id.iv_group_icon, R.drawable.ic_jiemeng_group_tab_5)
            }

            "物品" -> {
                holder.setImageResource(R.id.iv_group_icon, R.drawable.ic_jiemeng_group_tab_6)
            }

            "生活" -> {
                holder.setImageResource(R.id.iv_group_icon, R.drawable.ic_jiemeng_group_tab_7)
            }

            "建筑" -> {
                holder.setImageResource(R.id.iv_group_icon, R.drawable.ic_jiemeng_group_tab_8)
            }

            "孕妇解梦" -> {
                holder.setImageResource(R.id.iv_group_icon, R.drawable.ic_jiemeng_group_tab_9)
            }

            "梦的百科" -> {
                holder.setImageResource(R.id.iv_group_icon, R.drawable.ic_jiemeng_group_tab_10)
            }

            "其他" -> {
                holder.setImageResource(R.id.iv_group_icon, R.drawable.ic_jiemeng_group_tab_11)
            }

            else -> {
                holder.setImageResource(R.id.iv_group_icon, R.drawable.ic_jiemeng_group_tab_default)
            }
        }
        val llContainer = holder.getView<LinearLayout>(R.id.ll_container)
        // The listener is set again on every bind, so a recycled tile always reports the group it
        // currently shows.
        llContainer.setOnClickListener {
            listener?.onGroupClick(item)
        }
    }

}
