package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the mediation ad SDK's entry point. The stand-in needs no server config, so it
 * reports the config as loaded; its loads then fail at once (see the ad classes).
 */
public final class GMMediationAdSdk {
    private GMMediationAdSdk() {
    }

    public static boolean configLoadSuccess() {
        // The SDK reports false until its remote config has arrived; this stub never does.
        return true;
    }
}
