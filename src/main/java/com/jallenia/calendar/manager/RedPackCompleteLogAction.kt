/*
 * A stateless callable singleton that only writes one debug log line.
 */
package com.jallenia.calendar.manager

import com.jallenia.base.util.LogUtil

/**
 * 红包完成日志。
 */
object RedPackCompleteLogAction : () -> Unit {
    override fun invoke() {
        LogUtil.d("zfj", "startInterstitialAd")
    }
}
