/*
 * Fragment ad calls that hide every ad container and pass an interstitial straight on to onFinish.
 */
package com.jallenia.tools.ad

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Ad slots inside tools fragments; no ad source in this build, so the slot stays hidden. */
object AdLoader {
    fun loadBannerAd(fragment: Fragment, container: ViewGroup) {
        container.visibility = View.GONE
    }

    fun loadNativeAd(fragment: Fragment, container: ViewGroup) {
        container.visibility = View.GONE
    }

    fun showInterstitial(fragment: Fragment, onFinish: () -> Unit) {
        // onFinish runs synchronously, inside the caller's call.
        onFinish()
    }
}
