/*
 * Shows the given constellations in a four-column grid; tapping one dismisses the dialog and hands
 * the listener the star picked last time and the new one. The current pick is kept across shows,
 * so the same dialog reports the previous choice on later picks.
 */
package com.jallenia.tools.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.model.StarInfo

/** Grid of the constellations; a pick reports (star shown until now, picked star). */
class ConstellationDialog(context: Context) : Dialog(context) {
    private var listener: ((StarInfo, StarInfo) -> Unit)? = null
    private var current: StarInfo? = null
    private var stars: List<StarInfo> = emptyList()
    private val recyclerView: RecyclerView

    init {
        setContentView(R.layout.tools_dialog_constellation)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        recyclerView = findViewById(R.id.rv_constellation)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = StarAdapter()
    }

    fun setOnSelectListener(listener: (before: StarInfo, star: StarInfo) -> Unit) {
        this.listener = listener
    }

    @Suppress("NotifyDataSetChanged")
    fun show(list: ArrayList<StarInfo>) {
        stars = list
        recyclerView.adapter?.notifyDataSetChanged()
        show()
    }

    private fun select(star: StarInfo) {
        // On the first pick before is StarInfo("", ""), whose resId falls back to the default
        // icon; picking the same star twice reports it as both.
        val before = current ?: StarInfo("", "")
        current = star
        // Dismissed first, so the listener runs with the dialog already closing.
        dismiss()
        listener?.invoke(before, star)
    }

    private inner class StarAdapter : RecyclerView.Adapter<StarAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val icon: ImageView = view.findViewById(R.id.iv_star_icon)
            val name: TextView = view.findViewById(R.id.tv_star_name)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_constellation, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val star = stars[position]
            holder.icon.setImageResource(star.resId)
            holder.name.text = star.name
            // Set on every bind, so a recycled row clicks through to the star it now shows.
            holder.itemView.setOnClickListener { select(star) }
        }

        override fun getItemCount(): Int = stars.size
    }
}
