package com.bytedance.msdk.api;

/**
 * Stand-in for the mediation ad SDK's dislike callback of a feed ad.
 */
public interface TTDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
