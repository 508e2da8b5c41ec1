/*
 * Static gate checks built on the SdkConfig singleton's flags. Availability also needs a network
 * connection, and ad readiness also needs two non-empty identifiers. Callers use them to decide
 * whether a feature or ad may proceed.
 */
package unnamed;

import android.text.TextUtils;

public class FeatureChecks  {

    /**
     * 检查feature的总开关是否开启
     */
    public static boolean isEnabled() {
       return SdkConfig.getInstance().isFeatureEnabled();
    }

    /**
     * 某功能是否开启
     */
    public static boolean isEnabledFor(int actionFlag) {
       return SdkConfig.getInstance().isFeatureEnabled();
    }

    /**
     * 广告ready的判断
     */
    public static boolean isReady(String rit, String orderType2) {
        // TextUtils.isEmpty treats null and "" alike, so if either identifier is missing the
        // result is false.
        return SdkConfig.getInstance().isAdEnabled() && !TextUtils.isEmpty(rit) && !TextUtils.isEmpty(orderType2);
    }

    /**
     * 判断功能是否可用
     */
    public static boolean isAvailable() {
        return NetworkState.isConnected() && SdkConfig.getInstance().isFeatureAvailable();
    }

    /**
     * 某功能已开启且没有被锁
     */
    public static boolean isEnabledNotLocked(int actionFlag) {
        // The lock flag is read only when the feature is enabled, because && stops at the first
        // false.
        return isEnabledFor(actionFlag) && !SdkConfig.getInstance().isFeatureLocked();
    }
}
