/*
 * Keeps process-wide new-user reward state in a singleton: three nullable dialog references and a
 * once-only flag for the double reward. showDoubleRedPacket runs after a successful reward
 * request; the flag is never reset here, so later calls return early for the rest of the process's
 * life.
 */
package com.jallenia.calendar.manager

import android.app.Dialog

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.calendar.AdBaseActivity

/**
 * 新用户流程管理器
 */
object NewUserFlowManager {

    private var redPacketDialog: Dialog? = null
    private var doubleRedPacketDialog: Dialog? = null
    private var newUserRedPacketDialog: Dialog? = null
    private var doubleRedPacketShown: Boolean = false

    /**
     * 显示新人红包。
     */
    fun showNewUserRedPacket(activity: AdBaseActivity<*, *>, showAuthGuideDialog: Boolean) {
        // The interstitial ad starts only when showAuthGuideDialog is false; passing true does
        // nothing.
        if (!showAuthGuideDialog) {
            activity.startInterstitialAd(null, {}, null)
        }
    }

    /**
     * 显示双倍红包，只处理一次。
     */
    fun showDoubleRedPacket(
        data: ReceiveGoldData,
        activity: AdBaseActivity<*, *>,
        showAuthGuideDialog: Boolean
    ) {
        if (doubleRedPacketShown) return
        doubleRedPacketShown = true
        LogUtil.d("zfj", "显示双倍红包")
    }

    /**
     * 检查协议是否已显示。
     */
    fun checkAgreementShown(activity: AdBaseActivity<*, *>, ad: GMNativeAd?) {
        val hasShown = CacheUtil.getSharedPreferencesBoolean("has_show_agreement", false)
        if (!hasShown) {
            return
        }
    }

    /**
     * 关闭所有对话框。
     */
    fun dismissDialogs() {
        // Each ?. call skips a null reference, so this can run whether or not any dialog exists.
        redPacketDialog?.dismiss()
        doubleRedPacketDialog?.dismiss()
        newUserRedPacketDialog?.dismiss()
    }
}
