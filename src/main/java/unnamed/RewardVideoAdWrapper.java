/*
 * Adapts a reward video ad object to the ad model. It keeps the ad and its AdInfo, reads the ad id
 * and extra info through TTAdUtils, and takes its other behavior from the no-op defaults in
 * EmptyAdAdapter.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Map;

public class RewardVideoAdWrapper extends EmptyAdAdapter {

    public TTRewardVideoAd rewardVideoAd;
    public AdInfo adInfo;
    public RewardVideoAdWrapper(TTRewardVideoAd rewardVideoAd, AdInfo adInfo) {
        this.rewardVideoAd = rewardVideoAd;
        this.adInfo = adInfo;
    }

    @Override
    public String getAdId() {
        return TTAdUtils.getAdId(rewardVideoAd);
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return TTAdUtils.getExtraInfo(rewardVideoAd);
    }
}
