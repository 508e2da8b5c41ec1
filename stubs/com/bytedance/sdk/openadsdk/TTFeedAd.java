package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for the Pangle ad SDK's feed ad (only the view the code adds to its list).
 */
public interface TTFeedAd {
    View getAdView();
}
