/*
 * A focusable, wrap-content popup that lists the sign indices 0..11 in a four-column grid of three
 * rows. Each cell shows the icon and name that ConstellationImageHelper gives for its index. A tap
 * starts HoroscopeActivity with that index under "ConstellationIndex" and then dismisses the
 * popup.
 */
package com.jallenia.calendar.ui.calendar.popup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.calendar.activity.HoroscopeActivity
import com.jallenia.calendar.util.ConstellationImageHelper

/**
 * 星座弹窗: the twelve signs; a tap opens that sign's horoscope.
 */
class ConstellationPopup(private val context: Context) : PopupWindow(
    LayoutInflater.from(context).inflate(R.layout.popup_constellation, null),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {

    init {
        // Setting a background drawable, even a transparent one, lets the window handle outside
        // touches, so together with isOutsideTouchable a touch outside the popup dismisses it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        val adapter = object : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_popup_constellation, (0..11).toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: Int) {
                holder.setImageResource(R.id.iv_icon, ConstellationImageHelper.forIndex(item).iconRes)
                holder.setText(R.id.tv_name, ConstellationImageHelper.getInfo(item).name)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(context, HoroscopeActivity::class.java)
            // The position is passed straight on as the sign index, which holds because the list
            // is 0..11 in order.
            intent.putExtra("ConstellationIndex", position)
            // The intent carries no new-task flag, so the popup expects an Activity context.
            context.startActivity(intent)
            dismiss()
        }
        recyclerView.adapter = adapter
    }
}
