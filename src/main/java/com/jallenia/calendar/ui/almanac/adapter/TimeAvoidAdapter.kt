/*
 * Binds one 时辰 per row: its name joined with its time, its luck in a color that marks 吉, and
 * selection for the current hour. The time, 冲煞, 宜 and 忌 views are filled only when the layout has
 * them.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.TimeAvoidData
import com.jallenia.calendar.R

/**
 * The 12 时辰 with their luck: the almanac tab's row and the 时辰宜忌 list (whose layout also has
 * the time, 冲煞, 宜 and 忌 views).
 */
class TimeAvoidAdapter(layoutResId: Int, data: MutableList<TimeAvoidData>?) :
    BaseQuickAdapter<TimeAvoidData, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: TimeAvoidData) {
        // isCurrentTime is nullable. Only true selects the row; null counts as not current.
        val current = item.isCurrentTime == true
        // A missing tianZhi or time becomes empty. With 子 and a null time, the text is just 子.
        holder.setText(R.id.tv_tian_zhi, "${item.tianZhi.orEmpty()}${item.time.orEmpty()}")
        holder.getView<TextView>(R.id.tv_ji_xiong).apply {
            text = item.jiXiong
            // Only the exact string 吉 gets the first color. Anything else, null included, gets the
            // second.
            setTextColor(if (item.jiXiong == "吉") Color.parseColor("#E03C3C") else Color.parseColor("#333333"))
        }
        holder.itemView.isSelected = current
        // getViewOrNull lets a layout without these views share this adapter.
        holder.getViewOrNull<TextView>(R.id.tv_time)?.text = item.solarTime
        // A row without lunar data stops here, after the shared views are set.
        val lunar = item.lunar ?: return
        holder.getViewOrNull<TextView>(R.id.tv_chong_sha)?.text =
            "冲${lunar.chongDesc} 煞${lunar.sha}"
        holder.getViewOrNull<TextView>(R.id.tv_yi)?.text = lunar.yi.joinToString(" ")
        holder.getViewOrNull<TextView>(R.id.tv_ji)?.text = lunar.ji.joinToString(" ")
    }
}
