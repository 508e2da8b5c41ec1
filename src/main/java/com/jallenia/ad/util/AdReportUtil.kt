/*
 * Overwrites the stored "totalCpm" with the caller's running total and logs the values; nothing is
 * added here, so callers must pass the already accumulated figure.
 */
package com.jallenia.ad.util

/**
 * 广告展示收益上报（本地记录）
 */
object AdReportUtil {
    private const val TAG = "SQAd.report"

    /**
     * @param platformId 广告平台 id
     * @param adPos 广告位："1" 冷启动开屏，"-1" 热启动开屏，"2" 激励视频，"3" 插屏，"4" 信息流，"5" 全屏
     * @param ecpm 本次展示的 eCPM
     * @param totalCpm 累计 eCPM（含本次），保存为新的累计值
     */
    fun reportAdData(platformId: String, adPos: String, ecpm: Int, totalCpm: Int) {
        MMKVUtil.save("totalCpm", totalCpm)
        LogUtil.i(TAG, "platform=$platformId pos=$adPos ecpm=$ecpm totalCpm=$totalCpm")
    }
}
