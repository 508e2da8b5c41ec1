package com.bytedance.msdk.api.v2;

import com.bytedance.msdk.api.TTDislikeCallback;

/**
 * Stand-in for the mediation ad SDK's v2 dislike callback (same members as TTDislikeCallback).
 */
public interface GMDislikeCallback extends TTDislikeCallback {
}
