package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * Stand-in for the mediation ad SDK's native (feed) ad loader. There is no ad network behind it:
 * every load fails at once with {@link AdError#ERROR_CODE_NO_AD}.
 */
public class GMUnifiedNativeAd {
    private final String adUnitId;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        // Slot and ad count are ignored; failure arrives before loadAd returns.
        callback.onAdLoadedFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad for " + adUnitId));
    }
}
