/*
 * Binds life-index rows, each with a name and a brief text, and picks the row's icon by matching
 * the name against a fixed set of labels.
 */
package com.jallenia.calendar.ui.weather.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.R
import com.jallenia.base.data.bean.LifeInfoBean

class LifeStatusAdapter(listData: MutableList<LifeInfoBean>) :
    BaseQuickAdapter<LifeInfoBean, BaseViewHolder>(R.layout.item_life_status,  listData){
    override fun convert(holder: BaseViewHolder, item: LifeInfoBean  ) {
        val layoutPosition = holder.layoutPosition
        holder.setText(R.id.tv_life_type, item.name)
        holder.setText(R.id.tv_life_brief, item.brief)

        // An empty or null brief hides the brief view, and a non-empty one shows it again. Both
        // cases are needed because rows are recycled.
        if (TextUtils.isEmpty(item.brief)) {
            holder.setVisible(R.id.tv_life_brief, false)
        } else {
            holder.setVisible(R.id.tv_life_brief, true)
        }
        val imageView = holder.getView<ImageView>(R.id.iv_icon)
        // The icon is chosen by exact string match on the name, and Glide loads the matching local
        // drawable. A name outside the eight listed labels starts no load, so the image view is
        // left as it was.
        when (item.name) {
            "带伞" -> {
                Glide.with(context).load(R.drawable.home_ic_life_unbrella).into(imageView)
            }

            "感冒" -> {
                Glide.with(context).load(R.drawable.home_ic_life_cold).into(imageView)
            }

            "旅游" -> {
                Glide.with(context).load(R.drawable.home_ic_life_tourism).into(imageView)
            }

            "晾晒" -> {
                Glide.with(context).load(R.drawable.home_ic_life_dry).into(imageView)
            }

            "晨练" -> {
                Glide.with(context).load(R.drawable.home_ic_life_workout).into(imageView)
            }

            "穿衣" -> {
                Glide.with(context).load(R.drawable.home_ic_life_dress).into(imageView)
            }

            "钓鱼" -> {
                Glide.with(context).load(R.drawable.home_ic_life_fishing).into(imageView)
            }

            "紫外线" -> {
                Glide.with(context).load(R.drawable.home_ic_life_rays).into(imageView)
            }
        }
    }
}
