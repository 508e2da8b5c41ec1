package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * Stand-in for the mediation ad SDK's interstitial / full-screen video ad. There is no ad network
 * behind it: every load fails at once with {@link AdError#ERROR_CODE_NO_AD}, and the ad is never
 * ready.
 */
public class GMInterstitialFullAd {
    private final String adUnitId;
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        // The slot is ignored and failure is reported before loadAd returns, while the SDK loads
        // in the background and calls back later.
        callback.onInterstitialFullLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad for " + adUnitId));
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing was loaded, so showing fails. */
    public void showAd(Activity activity) {
        if (listener != null) {
            listener.onInterstitialFullShowFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad loaded"));
        }
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }
}
