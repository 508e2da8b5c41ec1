/*
 * Holds the arguments of one feed-ad request, keyed by an ad-slot id, along with a mutable time
 * value.
 */
package com.jallenia.calendar.base

import android.view.ViewGroup
import androidx.annotation.Keep
import com.jallenia.ad.listener.FeedAdListener

@Keep
data class StartFeedModel(
    val key: Int,//广告位置唯一标识
    val adContainer: ViewGroup?,
    val listener: FeedAdListener? = null,
    val from: String = "",
    val showAfterRender: Boolean  = true,
    val limited:Boolean = false,
    var time: Long
)
