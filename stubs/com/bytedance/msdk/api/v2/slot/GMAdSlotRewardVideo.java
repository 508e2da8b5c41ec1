package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the mediation ad SDK's RewardVideo ad slot (request parameters; none are set here).
 */
public class GMAdSlotRewardVideo {
    private GMAdSlotRewardVideo() {
    }

    public static class Builder {
        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo();
        }
    }
}
