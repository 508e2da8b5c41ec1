/*
 * Builds one title per PairingInfo. The title is an HTML snippet that embeds the boy and girl
 * names in font tags, and its colour is chosen by dark mode. The snippet is rendered with
 * Html.fromHtml into tvTitle.
 */
package com.jallenia.calendar.ui.calendar.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.R
import com.jallenia.calendar.ui.calendar.viewmodel.ConstellationPairingViewModel
import com.jallenia.calendar.util.DarkModeChecker

public class PairingAdapter(
    layoutResId: Int,
    listData: MutableList<ConstellationPairingViewModel.PairingInfo>
) : BaseQuickAdapter<ConstellationPairingViewModel.PairingInfo, BaseViewHolder>(layoutResId,listData){

    override fun convert(holder: BaseViewHolder, item: ConstellationPairingViewModel.PairingInfo) {
        // Dark mode colours the names #CC924D and light mode #35E7FF; the surrounding fixed text
        // is the same in both.
        val pairingText = if (DarkModeChecker.isDarkMode()) "查看<font color=\"#CC924D\">${item.boyName}</font>VS<font color=\"#CC924D\">${item.girlName}</font>配对" else
            "查看<font color=\"#35E7FF\">${item.boyName}</font>VS<font color=\"#35E7FF\">${item.girlName}</font>配对"
        // Html.fromHtml turns the font tags into coloured spans before the text reaches the
        // TextView.
        holder.setText(R.id.tvTitle,Html.fromHtml(pairingText))
    }
}
