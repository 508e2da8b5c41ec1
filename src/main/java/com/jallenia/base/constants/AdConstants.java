/*
 * Keeps interstitial and next-activity ad state in static fields shared across the process. Each
 * value can be read or written through the static accessors on AdConstants or through the
 * Companion instance; both routes reach the same fields, so a change made through either is seen
 * by the other.
 */
package com.jallenia.base.constants;

/**
 * 广告常量
 */
public final class AdConstants {
    public static final Companion Companion = new Companion();
    /**
     * Starts at 0; nothing here changes it except the setters.
     */
    private static long INTERSTITIAL_TIME;
    /**
     * Not advanced by this class; callers must write each new count through a setter.
     */
    private static int interstitialAdNumber = 0;
    private static boolean interstitialAdShowing;
    /**
     * Public, so it can also be assigned directly without the setters.
     */
    public static boolean nextActivityAdShow;

    public static final long getINTERSTITIAL_TIME() {
        return Companion.getINTERSTITIAL_TIME();
    }

    public static final int getInterstitialAdNumber() {
        return Companion.getInterstitialAdNumber();
    }

    public static final boolean getInterstitialAdShowing() {
        return Companion.getInterstitialAdShowing();
    }

    public static final boolean getNextActivityAdShow() {
        return Companion.getNextActivityAdShow();
    }

    public static final void setINTERSTITIAL_TIME(long value) {
        Companion.setINTERSTITIAL_TIME(value);
    }

    public static final void setInterstitialAdNumber(int value) {
        Companion.setInterstitialAdNumber(value);
    }

    public static final void setInterstitialAdShowing(boolean value) {
        Companion.setInterstitialAdShowing(value);
    }

    public static final void setNextActivityAdShow(boolean value) {
        Companion.setNextActivityAdShow(value);
    }

    public static final class Companion {
        /**
         * Private, so the only Companion is the static field above.
         */
        private Companion() {
        }

        public final long getINTERSTITIAL_TIME() {
            return AdConstants.INTERSTITIAL_TIME;
        }

        public final void setINTERSTITIAL_TIME(long value) {
            AdConstants.INTERSTITIAL_TIME = value;
        }

        public final int getInterstitialAdNumber() {
            return AdConstants.interstitialAdNumber;
        }

        public final void setInterstitialAdNumber(int value) {
            AdConstants.interstitialAdNumber = value;
        }

        public final boolean getInterstitialAdShowing() {
            return AdConstants.interstitialAdShowing;
        }

        public final void setInterstitialAdShowing(boolean value) {
            AdConstants.interstitialAdShowing = value;
        }

        public final boolean getNextActivityAdShow() {
            return AdConstants.nextActivityAdShow;
        }

        public final void setNextActivityAdShow(boolean value) {
            AdConstants.nextActivityAdShow = value;
        }
    }
}
