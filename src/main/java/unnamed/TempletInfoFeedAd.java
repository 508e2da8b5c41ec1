/*
 * A template feed ad. setData stores the ad data, resets the click flag and builds one of four
 * image-layout views chosen by the data's spec type. It wires the listener and this object as the
 * click handler, then sends the exposure report. A click notifies the listener, saves adIndex in
 * shared preferences under adId, opens the activity URL either as an APK download or in
 * FoxActivity, and reports the click once per data set. Each instance registers in ViewRegistry
 * under a random UUID when it is built and unregisters in destroy. update() routes keyed events
 * (close, message, activity reference) to the listener or to activityRef.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mediamain.android.base.config.FoxSDKType;
import com.mediamain.android.base.util.FoxBaseLogUtils;
import com.mediamain.android.base.util.FoxBaseSPUtils;
import com.mediamain.android.base.util.FoxCommonUtils;
import com.mediamain.android.view.FoxActivity;
import com.mediamain.android.view.base.FoxSDK;
import com.mediamain.android.view.bean.FoxResponseBean;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.feed.FoxTempletInfoFeedBottomImageView;
import com.mediamain.android.view.feed.FoxTempletInfoFeedGroupImageView;
import com.mediamain.android.view.feed.FoxTempletInfoFeedLeftImageView;
import com.mediamain.android.view.feed.FoxTempletInfoFeedRightImageView;
import com.mediamain.android.view.holder.FoxTempletInfoFeedHolder;
import com.mediamain.android.view.interfaces.FoxListener;
import com.mediamain.android.view.interfaces.IFoxTempletInfoFeedAd;
import com.mediamain.android.view.interfaces.IFoxTempletInfoFeedAdView;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * 模板信息流
 *
 */
public class TempletInfoFeedAd implements View.OnClickListener, FeedAdBase, IFoxTempletInfoFeedAd {

    public Context context;
    public IFoxTempletInfoFeedAdView adView;
    public int specType;//图片放置的方位， 1右，2下，3左，4组图
    public FoxResponseBean.DataBean adData;
    public FoxTempletInfoFeedHolder.LoadInfoAdListener listener;
    /**
     * Random UUID used as the registry key, as the shared-preferences key on click, and as the id
     * passed to FoxActivity.start.
     */
    public String adId;
    public int adIndex;
    /**
     * Held weakly so the ad does not keep the activity alive; it is set through update() with the
     * "key_activity_example" key.
     */
    public WeakReference<FoxActivity> activityRef;
    /**
     * Reset by setData, so each new data set reports its click URL once however many times it is
     * tapped.
     */
    public boolean clickReported = false;

    public TempletInfoFeedAd(Context context) {
        this.context = context;
        adId = UUID.randomUUID().toString();
        // Registers under adId; destroy unregisters with the same id and this instance.
        ViewRegistry.getInstance().register(adId, this);
    }

    /**
     * Without data no view is built and no exposure is reported.
     */
    public final void applyData() {
        if (adData != null) {
            specType = adData.getSpecType();
            createView();
        }
    }

    public void setAdIndex(int index) {
        this.adIndex = index;
    }

    /**
     * Forwards status and JSON to the activity given through update(); a cleared reference or
     * other failure is caught and reported.
     */
    public void notifyActivity(int status, String josnObject) {
        try {
            if (activityRef != null) {
                activityRef.get().dispatchEvent(status, josnObject);
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }

    }

    /**
     * Order matters: the flag is reset before applyData, which builds the view and sends the
     * exposure report for the new data.
     */
    public void setData(FoxResponseBean.DataBean data) {
        this.adData = data;
        clickReported = false;
        applyData();
    }

    @Override
    public void destroy() {
        try {
            FoxBaseLogUtils.d("FoxTempletInfoFeedAd——>destroy()");
            // context is cleared before the view is destroyed; any exception is reported.
            context = null;
            adView.destroy();
            ViewRegistry.getInstance().unregister(adId, this);
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }

    }

    public void setListener(FoxTempletInfoFeedHolder.LoadInfoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Logs only for download ads whose activity URL ends in ".apk"; operateType is 0 for exposure
     * and 1 for click, as passed from reportExposureOrClick.
     */
    public final void reportApkDownload(String adCaseId, int operateType) {
        if (null != adData && adData.getDownloadAd()) {
            String activityURL = adData.getActivityUrl();
            if (activityURL.endsWith(".apk")) {
                LogReporter.forType(157)
                        .addParam("dpm", adCaseId + "")
                        .addParam("apk_down_scenes", "1") // 表示从信息流模板下载
                        .addParam("promote_url", adData.getActivityUrl() + "")
                        .addParam("operateType", operateType + "")
                        .sendDsmLog(adData.getSdkDsmLogRsp());
            }
        }
    }

    public void setClickReported(boolean clickReported) {
        this.clickReported = clickReported;
    }

    /**
     * 图片方位 1右，2下，3左，4组图，由当前的view决定，没有view时返回-1
     */
    @Override
    public int getSpecType() {
        return adView != null ? adView.getSpecType() : -1;
    }

    @NonNull
    @Override
    public View getView() {
        // Needs a view built by applyData; before that adView is null and this call throws.
        return adView.getView();
    }

    /**
     * A spec type outside 1..4 leaves adView unchanged (null on first use), but the exposure
     * report below is still sent.
     */
    public final void createView() {
        if (specType == 1) {
            adView = new FoxTempletInfoFeedRightImageView(context);
        } else if (specType == 2) {
            adView = new FoxTempletInfoFeedBottomImageView(context);
        } else if (specType == 3) {
            adView = new FoxTempletInfoFeedLeftImageView(context);
        } else if (specType == 4) {
            adView = new FoxTempletInfoFeedGroupImageView(context);
        }
        if (adView != null) {
            adView.setData(adData);
            adView.setListener(listener);
            adView.getView().setOnClickListener(this);
        }
        //展示上报
        reportExposureOrClick(0);
    }

    /**
     * logType 0 sends the exposure URL and 1 sends the click URL; any other value leaves url null
     * and returns without a request. The request is fire-and-forget: the callbacks add nothing
     * beyond the base handling.
     */
    public final void reportExposureOrClick(final int logType) {
        try {
            if (adData == null) {
                return;
            }
            String url = null;
            if (logType == 0) {
                String adCaseId = "AppId.66.101.6";
                reportApkDownload(adCaseId, 0);
                url = adData.getReportExposureUrl();
            } else if (logType == 1) {
                String adCaseId = "AppId.66.101.6";
                reportApkDownload(adCaseId, 1);
                url = adData.getReportClickUrl();
            }
            if (FoxCommonUtils.isEmpty(url)) {
                return;
            }
            FoxBaseLogUtils.d("FoxTempletInfoFeedAd——>doResponse——>logType:" + logType + "——>url:" + url);
            HttpRequest.get(url).execute(new ResponseCallback() {
                @Override
                public void onError(HttpResponse<String> response) {
                    super.onError(response);
                }

                @Override
                public void onSuccess(HttpResponse<String> response) {
                }
            });
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (adData == null) {
                return;
            }
            FoxListener clickListener = listener;
            if (clickListener != null) {
                clickListener.onAdClick();
            }


            // Saves adIndex as text under adId.
            if (!FoxCommonUtils.isEmpty(adId)) {
                FoxBaseSPUtils.getInstance().setString(adId, "" + adIndex);
            }

            FoxBaseLogUtils.d("FoxTempletInfoFeedAd——>onAdClick" + adData.getActivityUrl());
            if (!FoxCommonUtils.isEmpty(adData.getActivityUrl())) {
                // A download ad with ".apk" in its URL goes to ApkDownloader only when context is
                // an Activity that is not finishing; every other case opens FoxActivity with the
                // formatted URL, using the SDK context.
                if (adData.getDownloadAd()) {
                    if (context instanceof Activity && !((Activity) context).isFinishing()) {
                        if (adData.getActivityUrl().contains(".apk")) {
                            ApkDownloader.download((Activity) context, adData.getActivityUrl(), 1, "", adData);
                        } else {
                            FoxActivity.start(FoxSDK.getContext(), adId, UrlFormatter.format(adData.getActivityUrl()), FoxSDKType.FOX_TEMPLET_INFO_FEED.getCode());
                        }
                    } else {
                        FoxActivity.start(FoxSDK.getContext(), adId, UrlFormatter.format(adData.getActivityUrl()), FoxSDKType.FOX_TEMPLET_INFO_FEED.getCode());
                    }
                } else {
                    FoxActivity.start(FoxSDK.getContext(), adId, UrlFormatter.format(adData.getActivityUrl()), FoxSDKType.FOX_TEMPLET_INFO_FEED.getCode());
                }
            }

            // The click report is sent after the navigation, and once per data set.
            if (!clickReported) {
                reportExposureOrClick(1);
                clickReported = true;
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }
    }


    /**
     * 扩展方法
     */
    @Override
    public void setImageMargin(int left, int top, int right, int bottom) {
        if (adView != null) {
            adView.setImageMargin(left, top, right, bottom);
        }

    }

    @Override
    public void setImageSize(float width, float height) {
        if (adView != null) {
            adView.setImageSize(width, height);
        }

    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (adView != null) {
            adView.setScaleType(scaleType);
        }
    }

    @Override
    public void setTextColor(int color) {
        if (adView != null) {
            adView.setTextColor(color);
        }
    }

    @Override
    public void setTextSize(float textSize) {
        if (adView != null) {
            adView.setTextSize(textSize);
        }
    }

    @Override
    public void update(String key, Object obj) {
        try {
            if (!FoxCommonUtils.isEmpty(key)) {
                if (key.contains("key_ad_clos")) {
                    if (listener != null && obj instanceof String) {
                        listener.onAdActivityClose((String) obj);
                    }
                    return;
                } else if (key.contains("key_ad_message")) {
                    if (listener != null && obj instanceof MessageData) {
                        listener.onAdMessage((MessageData) obj);
                    }
                    return;
                } else if (key.contains("key_activity_example")) {
                    activityRef = new WeakReference<>((FoxActivity) obj);
                    return;
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }

    }
}
