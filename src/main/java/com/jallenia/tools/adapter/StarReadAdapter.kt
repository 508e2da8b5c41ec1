/*
 * Shows ReadItem rows and loads each picture with Glide into a recycled ImageView; setData swaps
 * the whole list and redraws every row.
 */
package com.jallenia.tools.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jallenia.tools.R
import com.jallenia.tools.model.ReadItem

/** Reading list: title, summary and picture of each entry. */
class StarReadAdapter : RecyclerView.Adapter<StarReadAdapter.Holder>() {
    /**
     * Empty until setData, so the list shows no rows before the first answer.
     */
    private var list: List<ReadItem> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_read_title)
        val desc: TextView = view.findViewById(R.id.tv_read_desc)
        val img: ImageView = view.findViewById(R.id.iv_read_img)
    }

    @Suppress("NotifyDataSetChanged")
    fun setData(data: List<ReadItem>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_star_read, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.title.text = item.title
        holder.desc.text = item.desc
        // An empty img clears the view instead: Glide's clear cancels a load still running for the
        // row's previous item and setImageDrawable(null) drops its picture, so a recycled row
        // never shows another entry's image.
        if (item.img.isNotEmpty()) {
            Glide.with(holder.img).load(item.img).into(holder.img)
        } else {
            Glide.with(holder.img).clear(holder.img)
            holder.img.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int = list.size
}
