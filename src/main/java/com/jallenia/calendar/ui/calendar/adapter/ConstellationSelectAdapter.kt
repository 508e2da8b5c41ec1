/*
 * Renders a list of constellation indices, looking each one up through ConstellationUtil for its
 * background, name and date. convert only delegates to bindSelection. That method first picks the
 * dark or light background. It then styles the single row whose layout position equals
 * selectedPosition with a visible marker, an #ffF5F3EF fill and #CC924D text. Every other row gets
 * a hidden marker, a white fill and grey text.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.allen.library.shape.ShapeFrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.R
import com.jallenia.calendar.util.ConstellationUtil
import com.jallenia.calendar.util.ColorParseUtil
import com.jallenia.calendar.util.DarkModeChecker

/**
 * selectedPosition is fixed when the adapter is built, and nothing in this class changes it
 * afterwards.
 */
class ConstellationSelectAdapter(
    layoutResId: Int,
    private var selectedPosition: Int,
    list: MutableList<Int>
) : BaseQuickAdapter<Int, BaseViewHolder>(layoutResId,list) {

    override fun convert(holder: BaseViewHolder, item: Int) {
        bindSelection(holder,item)
    }
    protected fun bindSelection(holder: BaseViewHolder, item: Int) {
        // The same item index drives both branches; only the background drawable differs between
        // dark and light mode.
        if (DarkModeChecker.isDarkMode()){
            val resId = ConstellationUtil.getConstellation(item).darkBackground
            holder.setBackgroundResource(R.id.rootLayout, resId)
        }else{
            val resId = ConstellationUtil.getConstellation(item).lightBackground
            holder.setBackgroundResource(R.id.rootLayout, resId)
        }
        // The check uses the row's layout position, not the item value. For example,
        // selectedPosition 3 highlights the fourth row, whatever constellation that row holds.
        if (selectedPosition == holder.layoutPosition) {
            holder.setVisible(R.id.iv, true)
            holder.getView<ShapeFrameLayout>(R.id.fl)?.apply {
                // shapeBuilder may be null; the new fill is applied and written back into the
                // frame only when it is present.
                shapeBuilder?.setSolidColor(ColorParseUtil.parseColor("#ffF5F3EF"))?.into(this)
            }
            holder.setTextColor(
                R.id.tvName,
                ColorParseUtil.parseColor("#CC924D")
            )
            holder.setTextColor(
                R.id.tvDate,
                ColorParseUtil.parseColor("#CC924D")
            )
        } else {
            holder.setVisible(R.id.iv, false)
            holder.getView<ShapeFrameLayout>(R.id.fl)?.apply {
                shapeBuilder?.setSolidColor(ColorParseUtil.parseColor("#ffffffff"))?.into(this)
            }
            holder.setTextColor(
                R.id.tvName,
                ColorParseUtil.parseColor("#ff333333")
            )
            holder.setTextColor(
                R.id.tvDate,
                ColorParseUtil.parseColor("#ff999999")
            )
        }
        // Text is set after the colours, and getConstellation is looked up again for each field.
        holder.setText(R.id.tvName, ConstellationUtil.getConstellation(item).name)
        holder.setText(R.id.tvDate, ConstellationUtil.getConstellation(item).date)

    }
}
