/*
 * Feed-ad callback that shows the ad container in its row only after the ad has rendered, so the
 * empty container stays hidden until then.
 */
package com.jallenia.calendar.ui.weatherdetail.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.R

class WeatherWarningAdListener(private val holder: BaseViewHolder) : FeedAdListener {
    override fun onRenderSuccess(adView: View) {
        // 广告渲染成功后显示广告容器
        holder.setVisible(R.id.ll_ad_content, true)
    }
}
