package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the mediation ad SDK's InterstitialFull ad slot (request parameters; none are set here).
 */
public class GMAdSlotInterstitialFull {
    private GMAdSlotInterstitialFull() {
    }

    public static class Builder {
        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull();
        }
    }
}
