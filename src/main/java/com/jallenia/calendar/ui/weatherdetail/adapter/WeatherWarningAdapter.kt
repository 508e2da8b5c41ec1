/*
 * Binds weather warning rows. Each row shows an icon, a background and a title built from the
 * warning code's type and level text plus 预警, along with the description. On the adapter's first
 * bind, it also asks the hosting AdBaseActivity to load a feed ad into that row's ad container.
 * The listener passed with the request shows the container once the ad renders.
 */
package com.jallenia.calendar.ui.weatherdetail.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.R
import com.jallenia.base.data.bean.WeatherWarningBean
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.util.WeatherDescriptionUtil

class WeatherWarningAdapter(layoutResId: Int, listData: MutableList<WeatherWarningBean.ItemWeatherWarning>?) :
    BaseQuickAdapter<WeatherWarningBean.ItemWeatherWarning, BaseViewHolder>(layoutResId, listData) {

    // 绑定次数计数器
    private var adLoadCount = 0

    override fun convert(holder: BaseViewHolder, item: WeatherWarningBean.ItemWeatherWarning) {
        // 只在第一次绑定时请求广告
        if (adLoadCount == 0) {
            val llContent = holder.getView<LinearLayout>(R.id.ll_ad_content)
            // The context must be an AdBaseActivity, or this cast throws ClassCastException.
            val activity = context as AdBaseActivity<*, *>
            activity.loadFeedAd(
                activity,
                llContent,
                WeatherWarningAdListener(holder),
                "",
                true
            )
        }

        holder.setImageResource(R.id.iv_icon,WeatherDescriptionUtil.getWarningIconRes(item.code))
        holder.setBackgroundResource(R.id.iv_icon,WeatherDescriptionUtil.getWarningBackgroundRes(item.code))

        holder.setText(com.jallenia.ad.R.id.tv_title,
            "${WeatherDescriptionUtil.getWarningTypeText(item.code)}" +
                    "${WeatherDescriptionUtil.getWarningLevelText(item.code)}预警"
        )
        holder.setText(com.jallenia.ad.R.id.tv_desc, item.description)

        // 每次绑定后增加计数器
        adLoadCount++
    }

}
