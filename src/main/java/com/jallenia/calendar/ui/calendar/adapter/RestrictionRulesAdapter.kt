/*
 * Binds each RestrictionRulesModel.Day into item_restriction_rules. Its date, weekday and plate
 * text go straight into three TextViews with no formatting, so each row shows exactly the text its
 * Day carries.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.calendar.viewmodel.RestrictionRulesModel

class RestrictionRulesAdapter :
    BaseQuickAdapter<RestrictionRulesModel.Day, BaseViewHolder>(R.layout.item_restriction_rules) {

    override fun convert(holder: BaseViewHolder, item: RestrictionRulesModel.Day) {
        holder.setText(R.id.tv_date, item.date)
        holder.setText(R.id.tv_week, item.week)
        holder.setText(R.id.tv_plates, item.plates)
    }
}
