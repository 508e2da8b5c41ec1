/*
 * Feeds a GridView with one centered TextView per item, showing the item's toString.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * GridView cells of plain texts (the day's 宜 and 忌).
 */
class TextGridAdapter<T>(private val context: Context) : BaseAdapter() {
    private val items = ArrayList<T>()

    /**
     * The items are copied, so later changes to the caller's list show only after setData is
     * called again.
     */
    fun setData(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused only if it is a TextView. The styling is applied only when a
        // view is made.
        val view = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 14f
            setTextColor(Color.parseColor("#333333"))
            // Four dp of vertical padding, converted with this context's density: at 3.0 that is
            // 12 px.
            val padding = (4 * context.resources.displayMetrics.density).toInt()
            setPadding(0, padding, 0, padding)
        }
        view.text = getItem(position).toString()
        return view
    }
}
