/*
 * Binds each Article of the current list to a chat bubble showing its title, desc and content; img
 * is not shown.
 */
package com.jallenia.tools.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.model.Article

/** The fortune "chat": one bubble per article (title, desc, content). */
class StarChatAdapter(private val context: Context, private var list: ArrayList<Article>) :
    RecyclerView.Adapter<StarChatAdapter.Holder>() {

    /**
     * Looks up the three text views once per holder, so each bind only sets text.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_chat_title)
        val desc: TextView = view.findViewById(R.id.tv_chat_desc)
        val content: TextView = view.findViewById(R.id.tv_chat_content)
    }

    @Suppress("NotifyDataSetChanged")
    fun setData(data: ArrayList<Article>) {
        // Keeps the caller's list object itself rather than a copy, so later edits to it appear
        // only after the next notify.
        list = data
        notifyDataSetChanged()
    }

    /**
     * Inflates with the adapter's context and attachToRoot false, as RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_star_chat, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.title.text = item.title
        holder.desc.text = item.desc
        holder.content.text = item.content
    }

    override fun getItemCount(): Int = list.size
}
