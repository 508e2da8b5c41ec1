/*
 * Runs the WebView that shows an ad's H5 page and connects it to native code. The constructors
 * register the JS bridge handlers, with or without an Ad. shouldOverrideUrlLoading keeps http(s)
 * links in the WebView and sends other schemes to the system. onPageFinished does the per-page
 * work: it records the activity host into the Ad, adjusts close buttons, notifies the
 * WebViewCallBack, clears history once if asked, and pushes a signed JSON of device and ad data to
 * the page through the "functionInJs" handler. The jsBridgeInjected flag is shared by the
 * constructors and onPageFinished so that injection runs at most once per client.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.mediamain.android.base.util.FoxBaseLogUtils;
import com.mediamain.android.base.util.FoxBaseUtils;
import com.mediamain.android.base.util.FoxCommonUtils;
import com.mediamain.android.base.util.xpopup.core.BasePopupView;
import com.mediamain.android.nativead.Ad;
import com.mediamain.android.nativead.AdWebView;
import com.mediamain.android.nativead.TuiaAdConfig;
import com.mediamain.android.nativead.jsbridge.BridgeWebViewClient;
import com.mediamain.android.nativead.jsbridgeimpl.BaseJsBridgeWebView;
import com.mediamain.android.nativead.jsbridgeimpl.interfaces.H5CallBack;
import com.mediamain.android.nativead.jsbridgeimpl.interfaces.WebViewCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWebViewClient extends BridgeWebViewClient {
    public Ad ad;
    public String slotId;
    public WebViewCallBack webViewCallBack;
    public H5CallBack h5CallBack;// 一些涉及到activity的js,响应给h5
    /**
     * Set to true by whichever step injects first; the second constructor and onPageFinished test
     * it before injecting.
     */
    public boolean jsBridgeInjected = false;
    /**
     * One-shot flag: the next finished page clears the WebView history and resets it to false.
     */
    public boolean clearHistoryOnLoad;
    public long pageStartTime;
    /**
     * Path compared against each finished page's URL path; without an Ad this default is kept,
     * otherwise updateActivityPath replaces it.
     */
    public String activityPath = "/native/nativeApi";

    public AdWebViewClient(BaseJsBridgeWebView webView, String mSlotId, WebViewCallBack callBack, H5CallBack h5CallBack) {
        super(webView);
        this.webViewCallBack = callBack;
        this.slotId = mSlotId;
        this.h5CallBack = h5CallBack;
        // 此构造没有广告对象，注册不依赖广告的js接口
        if (ad == null) {
            new JsBridgeInjector().inject(webView, this.h5CallBack);
            jsBridgeInjected = true;
        }
    }

    public AdWebViewClient(Ad mAd, BaseJsBridgeWebView webView, WebViewCallBack callBack, H5CallBack h5CallBack) {
        super(webView);
        this.ad = mAd;
        this.slotId = mAd.getSlotId();
        this.webViewCallBack = callBack;
        this.h5CallBack = h5CallBack;
        if (!jsBridgeInjected) {
            new JsBridgeInjector().injectForAd(this.ad, webView, this.h5CallBack);
            jsBridgeInjected = true;
        }
        // Must run in the constructor so that the first onPageFinished already compares against
        // the path for this ad's type.
        updateActivityPath(mAd);
    }

    /**
     * Requires a non-null ad whose getActivityDialog() is an ActivityDialog; it is called only
     * inside onPageFinished's try block, which reports any cast or null failure.
     */
    public final void setCloseViewVisibility(int visibility) {
        ActivityDialog ad_dialog = (ActivityDialog) this.ad.getActivityDialog();
        ImageView closeImageView = ad_dialog.getCloseView();
        if (null != closeImageView) {
            closeImageView.setVisibility(visibility);
        }
    }

    public final void updateActivityPath(Ad mAd) {
        // Ad type 2 maps to "/native/interstitial"; every other type maps to "/activity/index".
        if (mAd.getAd_type() == 2) {
            this.activityPath = "/native/interstitial";
        } else {
            this.activityPath = "/activity/index";
        }
    }

    /**
     * Builds the info object the page reads: SDK version, app and device fields, slotId, a
     * signature over md, nonce and timestamp, and, when an ad exists, the device id, user id and
     * type. It then sends the object to the "functionInJs" handler as a string, with no response
     * callback.
     */
    public final void sendAdInfoToJs(AdWebView webView) throws JSONException {
        JSONObject acMapJson = new JSONObject();
        acMapJson.put("sdkVersion", "3.1.1.1");
        acMapJson.put("appName", "" + FoxCommonUtils.getAppName());
        acMapJson.put("manufacturer", "" + Build.MANUFACTURER);
        acMapJson.put("model", "" + FoxCommonUtils.getModel());
        acMapJson.put("androidId", "" + FoxCommonUtils.getAndroidId());
        acMapJson.put("osVersion", "" + Build.VERSION.RELEASE);
        acMapJson.put("appKey", FoxCommonUtils.getAppKey());
        // slotId comes from the ad when there is one, else from the constructor argument, else an
        // empty string, so the key is always present.
        if (ad != null) {
            acMapJson.put("slotId", ad.getSlotId());
        } else {
            if (!TextUtils.isEmpty(slotId)) {
                acMapJson.put("slotId", slotId);
            } else {
                acMapJson.put("slotId", "");
            }
        }
        acMapJson.put("os", "Android");
        String md = SignUtils.buildMd(FoxBaseUtils.getApp());
        acMapJson.put("md", md);
        long timestamp = System.currentTimeMillis();
        acMapJson.put("timestamp", timestamp);
        // Math.random() is in [0,1), so r*9+1 is in [1,10) and the truncated product is
        // 100000..999999; for example r=0.5 gives 5.5*100000 = 550000.
        final int nonce = (int) ((Math.random() * 9 + 1) * 100000);
        acMapJson.put("nonce", nonce);
        String meDecod = md;
        try {
            // md is URL-decoded twice before signing, for example "%2541" becomes "%41" and then
            // "A"; if decoding throws, the raw md is signed instead.
            meDecod = URLDecoder.decode(URLDecoder.decode(md, "UTF-8"), "UTF-8");
            FoxBaseLogUtils.dTag(null, "md  is  " + md, "  meDecod is  " + meDecod);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report(e);
        }
        // The signature covers the decoded md, but the JSON carries the undecoded md together with
        // the same nonce and timestamp that were signed.
        String signature = SignUtils.sign(TuiaAdConfig.getAppSecret(), meDecod, nonce, timestamp);
        FoxBaseLogUtils.dTag(null, "md  is  " + md, "  meDecod is  " + meDecod, " signature is " + signature);
        acMapJson.put("signature", signature);
        acMapJson.put("device_Id", ad == null ? "" : ("" + ad.getDeviceId()));
        acMapJson.put("userId", ad == null ? "" : ("" + ad.getUserId()));
        // "type" is added only when an ad exists: "pop" when it has no AdWrap, "insert" when it
        // has one.
        if (ad != null) {
            if (ad.getAdWrap() == null) {
                acMapJson.put("type", "pop");
            } else {
                acMapJson.put("type", "insert");
            }

        }
        // Density is truncated to an int before it is turned into a string, so 2.75 is sent as
        // "2".
        acMapJson.put("dpr", "" + (int) ScreenUtils2.getDensity());
        // These are the view's current pixel sizes, which are 0 if the view has not been laid out
        // yet.
        acMapJson.put("webViewWidth", webView.getWidth());
        acMapJson.put("webViewHeight", webView.getHeight());
        webView.callHandler("functionInJs", acMapJson.toString(), null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL is not consumed, so the WebView handles it.
        if (url == null) {
            return false;
        }
        try {
            // The bridge base class sees the URL first; if it handles it (for example a bridge
            // message), nothing else runs.
            if (super.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            // http and https URLs load in the WebView; the "https" test is already covered by the
            // "http" prefix.
            if (url.startsWith("http") || url.startsWith("https")) {
                return false;
            }
            // Every other scheme is passed to the system and consumed; an exception also returns
            // true, so the WebView never tries to load that scheme itself.
            FoxCommonUtils.openUri(FoxBaseUtils.getApp(), Uri.parse(url));
            return true;
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
            return true;

        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);

    }

    public void setClearHistoryOnLoad(boolean clearHistoryOnLoad) {
        this.clearHistoryOnLoad = clearHistoryOnLoad;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            // Blank and empty URLs skip everything below, including the callback, bridge injection
            // and the info push.
            if (url.equals("about:blank") || TextUtils.isEmpty(url)) {
                return;
            }
            // A URL that java.net.URL cannot parse throws here; the outer catch reports it and the
            // rest of the page handling is skipped.
            URL uri = new URL(url);
            String path = uri.getPath();

            FoxBaseLogUtils.vTag("AdWebViewClient", "path====>" + path);
            if (path.equals(activityPath)) {
                setActivityHostFromUrl(url);
            }
            // && binds tighter than ||, so this matches either a port-5555 URL ending in
            // "/entry.html" or any URL containing "dui88debug=true".
            if (uri.getPort() == 5555 && url.endsWith("/entry.html")
                    || url.contains("dui88debug=true")) {
                setActivityHostFromUrl(url);
            }
            // For web view type 100, image loading is turned back on, and on the activity path the
            // dialog's close view is hidden.
            if (((AdWebView) view).getWebViewType() == 100) {
                view.getSettings().setBlockNetworkImage(false);
                view.getSettings().setLoadsImagesAutomatically(true);
                if (path.equals(activityPath)) {
                    setActivityHostFromUrl(url);
                    setCloseViewVisibility(View.GONE);
                }
            }

            if (webViewCallBack != null && view instanceof AdWebView) {
                webViewCallBack.onPageFinished(view, ((AdWebView) view).getWebViewType());
            }
            // Injects with the current ad only if neither constructor has already done so.
            if (!jsBridgeInjected) {
                new JsBridgeInjector().injectForAd(ad, (BaseJsBridgeWebView) view, h5CallBack);
                jsBridgeInjected = true;
            }
            // History is cleared after the page has finished, then the flag is reset so that later
            // pages keep their history.
            if (clearHistoryOnLoad) {
                view.clearHistory();
                clearHistoryOnLoad = false;
            }
            //reward 处理
            if (ad != null) {
                BasePopupView rewardDialog = ad.getRewardDialog();
                if (rewardDialog != null && rewardDialog.o()) {
                    if (((RewardDialog) rewardDialog).getCloseView() != null) {
                        if (url.equals(ad.getActivityHost())) {
                            ((RewardDialog) rewardDialog).getCloseView().setVisibility(View.GONE);
                        } else {
                            ((RewardDialog) rewardDialog).getCloseView().setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // js交互部分
            sendAdInfoToJs((AdWebView) view);
            // Logged only after the info push succeeds; any earlier exception skips this log and
            // is reported instead.
            LogReporter.forAd("onPageFinished", this.ad)
                    .addParam("url", url)
                    .sendEventLog();
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Records when each navigation started, in epoch milliseconds.
        pageStartTime = System.currentTimeMillis();
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        String errorMsg = "=====onReceivedError=====errorCode="
                + errorCode
                + "  description===》"
                + description;
        // A failed load is signalled through the same onPageFinished callback, so the callback
        // sees one completion for both success and failure.
        if (webViewCallBack != null && view instanceof AdWebView) {
            webViewCallBack.onPageFinished(view, ((AdWebView) view).getWebViewType());
        }

        LogReporter.forAd("onReceivedError", ad)
                .addParam("url", failingUrl)
                .sendEventLog();
    }

    public final void setActivityHostFromUrl(String url) {
        if (this.ad == null) {
            return;
        }
        try {
            URL httpUrl = new URL(url);
            String host = httpUrl.getProtocol() + "://" + httpUrl.getHost() + "/";
            FoxBaseLogUtils.vTag("AdWebViewClient", "ActivityHost====>" + host);
            this.ad.setActivityHost(host);
        } catch (Exception e) {
            ErrorReporter.report(e);
            this.ad.setActivityHost("https://activity.adhost.example/");
        }

    }

}
