/*
 * Activity extensions for ads that only forward control: a reward goes straight to onReward, a
 * closable ad straight to onClose, and a banner container is hidden.
 */
package com.jallenia.tools.ad

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Ads of the tools screens. The tools library has no ad source in this build, so no ad is shown:
 * each call goes straight on to what follows the ad (reward, close).
 */
object AdHelper {
    fun Activity.showRewardAd(showLoading: Boolean = false, onShow: () -> Unit = {}, onReward: () -> Unit = {}) {
        // Runs synchronously, before showRewardAd returns.
        onReward()
    }

    fun Activity.showInterstitialAd() {
    }

    fun Activity.showAd(onShow: () -> Unit, onClose: () -> Unit) {
        onClose()
    }

    fun Activity.loadAd() {
    }

    fun showBannerAd(fragment: Fragment, container: FrameLayout) {
        container.visibility = View.GONE
    }
}
