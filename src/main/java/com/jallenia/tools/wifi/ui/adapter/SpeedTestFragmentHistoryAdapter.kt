/*
 * Binds each saved speed-test record to a history row: the epoch time is shown as month-day
 * hour:minute, the download and upload texts are shown as stored, and the delay gets an ms suffix.
 */
package com.jallenia.tools.wifi.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SpeedTestFragmentHistoryAdapter :
    BaseQuickAdapter<SptFHHistoryModel, BaseViewHolder>(R.layout.item_spt_history) {

    override fun convert(holder: BaseViewHolder, item: SptFHHistoryModel) {
        holder.setText(R.id.tv_history_time, SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(item.time)))
        holder.setText(R.id.tv_history_download, item.download)
        holder.setText(R.id.tv_history_upload, item.upload)
        holder.setText(R.id.tv_history_ping, "${item.ping}ms")
    }
}
