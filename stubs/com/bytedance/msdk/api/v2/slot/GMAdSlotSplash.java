package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the mediation ad SDK's Splash ad slot (request parameters: image size).
 */
public class GMAdSlotSplash {
    private final int width;
    private final int height;

    private GMAdSlotSplash(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
    }

    public static class Builder {
        private int width;
        private int height;

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash(this);
        }
    }
}
