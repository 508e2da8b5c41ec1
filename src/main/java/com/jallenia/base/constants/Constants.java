/*
 * Gathers fixed app values in static finals: client and project IDs, a success HTTP status, an
 * agreement key, ad placement IDs, timing values and municipality names. Two lists are also
 * exposed through instance getters on INSTANCE.
 */
package com.jallenia.base.constants;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class Constants {

    public static final Constants INSTANCE = new Constants();

    /*常量begin*/
    public static final String APP_CLIENT = "100004";

    public static final int HTTP_CODE_REQUEST_SUCCESS = 200;

    public static final String PROJECT_ID = "2";
    public static final String IS_ACCEPT_AGREEMENT = "has_show_agreement";

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day; the L suffixes make the product a long.
     */
    public static final long WITHDRAW_DELAY_TIME = 24 * 60 * 60L * 1000L;

    public static final String AES_KEY = "YOUR_AES_KEY";

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    /*体验时间一小时*/
    public static final int MEMBER_EXPERIENCE_DURATION = 1000 * 60 * 60;

    public static final int AUTO_INSERT_TIME_GAP_LIMIT = 3000;

    public static final String SPLASH_AD_MAP = "YOUR_SPLASH_AD_ID";

    public static final String REWARD_AD_MAP = "YOUR_REWARD_AD_ID";

    public static final String FULL_VIDEO_AD_MAP = "YOUR_FULL_VIDEO_AD_ID";

    public static final String FEED_AD_MAP = "YOUR_FEED_AD_ID";

    /**
     * Four values; the getter returns this same mutable list, so a caller's change affects every
     * reader.
     */
    private static final ArrayList<Integer> AD_FULL_INTERVAL = CollectionsKt.arrayListOf(90, 180, 180, 300);

    //刷新广告间隔
    public static final int AD_FEED_REFRESH_INTERVAL = 30000;

    /**
     * Public and mutable, so it can be read or altered directly as well as through
     * getMUNICIPALITY_ARR.
     */
    public static final ArrayList<String> MUNICIPALITY_ARR = CollectionsKt.arrayListOf("北京市", "天津市", "上海市", "重庆市", "澳门");
    //穿山甲appId
    public static final String PANGLE_APP_ID = "YOUR_PANGLE_APP_ID";

    public static final String INTERACTION_AD_MAP = "YOUR_INTERACTION_AD_ID";
    /*审核时间*/
    public static final long verifyStartTime = 1638115200000L;
    public static final long verifyEndTime = 1638417600000L;
    public static final long AD_SPLASH_INTERVAL = 2000L;

    /*常量end*/

    private Constants() {
    }

    public final ArrayList<Integer> getAD_FULL_INTERVAL() {
        return AD_FULL_INTERVAL;
    }

    public final ArrayList<String> getMUNICIPALITY_ARR() {
        return MUNICIPALITY_ARR;
    }
}
