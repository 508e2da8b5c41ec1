package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.TTDislikeCallback;

/**
 * Stand-in for the mediation ad SDK's loaded native (feed) ad. The stand-in loader never
 * produces one (see {@link GMUnifiedNativeAd}); the type is here for the code that holds it.
 */
public abstract class GMNativeAd {
    public abstract View getExpressView();

    public abstract void render();

    public abstract void setNativeAdListener(GMNativeExpressAdListener listener);

    public abstract void setDislikeCallback(Activity activity, TTDislikeCallback callback);

    public abstract GMAdEcpmInfo getShowEcpm();

    public abstract void onPause();

    public abstract void resume();

    public abstract void destroy();
}
