/*
 * Binds each SolarTermModel's term name and date to a row, then styles the row from its isSelect
 * flag. The styling depends on whether DarkModeChecker reports dark mode. Colors come from
 * resources in the base module's R, through ColorParseUtil.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemSolarTermBinding
import com.jallenia.calendar.util.ColorParseUtil
import com.jallenia.calendar.util.DarkModeChecker

class SolarTermAdapter: BaseQuickAdapter<SolarTermModel, BaseDataBindingHolder<ItemSolarTermBinding>>(R.layout.item_solar_term)  {
    override fun convert(holder: BaseDataBindingHolder<ItemSolarTermBinding>, item: SolarTermModel) {
        holder.dataBinding?.apply {
            solarTermView.text = item.solarTerm
            dateView.text = item.date

            // In dark mode both text views and the shape fill follow isSelect. In light mode only
            // the fill changes, and the text colors stay as the layout defines them.
            if (DarkModeChecker.isDarkMode()) {
                dateView.setTextColor(if (item.isSelect) ColorParseUtil.getColor(R.color.color_FFB8F074) else ColorParseUtil.getColor(
                    R.color.color_333333
                ))
                solarTermView.setTextColor(if (item.isSelect) ColorParseUtil.getColor(R.color.color_FFB8F074) else ColorParseUtil.getColor(
                    R.color.color_333333
                ))
                // The fill is replaced only when shapeView has a shapeBuilder; applyTo writes the
                // rebuilt drawable back onto the same view.
                shapeView.shapeBuilder?.solidColor(
                    ColorParseUtil.getColor(
                        if (item.isSelect) R.color.color_20B8F074 else R.color.color_00000000
                    )
                )
                    ?.applyTo(shapeView)
            } else {

                // In light mode, selected rows take public_main_color and the others take
                // color_192140.
                shapeView.shapeBuilder?.solidColor(
                    ColorParseUtil.getColor(
                        if (item.isSelect) R.color.public_main_color else R.color.color_192140
                    )
                )
                    ?.applyTo(shapeView)

            }

        }

    }
}
