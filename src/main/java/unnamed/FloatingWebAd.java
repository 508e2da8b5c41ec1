/*
 * Loads and shows a floating web ad over a host Activity. The constructor registers the object in
 * ViewRegistry under a random uuid and reads any cached entry URL. loadFloatingWebAd checks its
 * preconditions, then either uses the cached URL or asks the server for one with a signed
 * parameter map and caches the answer. loadWithParams builds the signed entry URL, hands it to
 * WebAdController and reports success. update routes registry events to the listener and stores
 * the ad activity that sendMessage uses. setFloatingHost must be called before loading, and
 * destroy unregisters the uuid.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.mediamain.android.base.config.FoxBaseUrl;
import com.mediamain.android.base.config.FoxSDKError;
import com.mediamain.android.base.config.FoxSDKType;
import com.mediamain.android.base.util.FoxBaseLogUtils;
import com.mediamain.android.base.util.FoxBaseSPUtils;
import com.mediamain.android.base.util.f;
import com.mediamain.android.view.FoxActivity;
import com.mediamain.android.view.bean.FoxFloatUrlBean;
import com.mediamain.android.view.bean.MessageData;
import com.mediamain.android.view.holder.FoxFloatingWebHolder;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 悬浮广告的对外实现类
 */

public class FloatingWebAd implements  FeedAdBase  , FoxFloatingWebHolder{

    /**
     * Set by setConfigInfo. If either credential is empty on the server-request path, both are
     * replaced by the values from f.k() and f.l().
     */
    public String appKey;
    /**
     * Never placed in a URL or request body, only in the string passed to f.B to produce the entry
     * URL's signature.
     */
    public String appSecret;
    public Activity hostActivity;
    /**
     * Filled from the object delivered under a key_activity_example event; sendMessage forwards
     * through it.
     */
    public  WeakReference<FoxActivity> activityRef;
    public String uuid;
    public WebAdController webAd;
    /**
     * Static, so it is shared by every instance; the shown code only resets it to false after each
     * load.
     */
    public static boolean loaded = false;
    /**
     * Seeded from the floating_web_ad_url preference and overwritten by a successful server
     * response. When it is non-empty, a load skips the server request.
     */
    public String adUrl;
    public FloatingWebAdLoadListener listener;


    public FloatingWebAd() {
        uuid = UUID.randomUUID().toString();
        // The uuid is created first because both the controller and the registry entry are keyed
        // by it.
        webAd = new WebAdController(uuid);//会在这里进行初始化一个悬浮 ad 。提前获取到 uuid 。 并且提前进行注册
        adUrl = FoxBaseSPUtils.getInstance().getString("floating_web_ad_url", "");
        ViewRegistry.getInstance().register(uuid, this);
        registered = true;
    }

    public static String getAdUrl(FloatingWebAd floatingWebAd) {
        return floatingWebAd.adUrl;
    }

    /**
     * Returns the value just stored, so a caller can assign and read in one step.
     */
    public static String setAdUrl(FloatingWebAd floatingWebAd , String url) {
        floatingWebAd.adUrl = url;
        return floatingWebAd.adUrl ;
    }

    public static void loadAdUrlWithParams(FloatingWebAd floatingWebAd ,String adUrl, int adSlotId, String userId, String flcLeft, String flcTop, String flcRight, String flcBottom) {
        floatingWebAd.loadWithParams(adUrl,adSlotId,userId,flcLeft,flcTop,flcRight,flcBottom);
    }

    /**
     * Cleared by destroy. While it is false, loadFloatingWebAd registers the uuid again before
     * continuing.
     */
    public boolean registered ;

    @Override
    public void setConfigInfo(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    @Override
    public void loadFloatingWebAd(int adSlotId, String userId, String flcLeft, String flcTop, String flcRight, String flcBottom, FloatingWebAdLoadListener listener) {
        // Checks run in a fixed order and each one fails fast with its own error: f.q() false
        // gives NETWORK_ERROR, an uninitialized SDK gives UNINITIATED, and a missing host gives
        // FLOATING_EMPTY_HOST. A null listener only suppresses these callbacks.
        if (!f.q()) {
            if (listener != null) {
                FoxSDKError networkError = FoxSDKError.NETWORK_ERROR;
                listener.onLoadFailed(networkError.getCode(), networkError.getMessage());
            }
            return;
        }
        if (!SdkConfigManager.initialized) {
            if (listener != null) {
                FoxSDKError notInitError = FoxSDKError.UNINITIATED;
                listener.onLoadFailed(notInitError.getCode(), notInitError.getMessage());
            }
            return;
        }

        if (listener == null) {
            FoxBaseLogUtils.e("悬浮升级广告的回调监听为空!");
        }

        //尝试恢复注册
        if (!registered) {
            ViewRegistry.getInstance().register(uuid, this);
        }

        // The listener is stored before the host check so that the HTTP callbacks, loadWithParams
        // and update events all report to it.
        this.listener = listener;


        if (hostActivity == null) {//--尚没有设置宿主Activity。 直接回调获取广告失败的 错误事件
            if (listener != null) {
                FoxSDKError notContextError = FoxSDKError.FLOATING_EMPTY_HOST;
                listener.onLoadFailed(notContextError.getCode(), notContextError.getMessage());
            }
            return;
        }

        // On the cached-URL path, appKey and appSecret are not refilled, so they go into the URL
        // as set by setConfigInfo.
        if (!TextUtils.isEmpty(adUrl)){//尝试用本地存储的数据加载请求参数值。 如果有的话
            loadWithParams (adUrl,adSlotId,userId,flcLeft,flcTop,flcRight,flcBottom);
        }else {
            // Both credentials are refilled together when either is empty, then checked again. If
            // one is still empty, the load fails with INVALID_PARAM.
            if (f.Y(this.appKey) || f.Y(this.appSecret)) {
                this.appKey = f.k();
                this.appSecret = f.l();
            }
            if (f.Y(this.appKey) || f.Y(this.appSecret)) {
                if (listener != null) {
                    FoxSDKError errorCode = FoxSDKError.INVALID_PARAM;
                    listener.onLoadFailed(errorCode.getCode(), errorCode.getMessage());
                }
                return;
            }

            String IMEI = f.c0();
            String PHONE_BRAND = Build.MANUFACTURER;
            String PHONE_MODEL = f.n0();
            String OAID = "" + FoxBaseSPUtils.getInstance().getString("tuia_sdk_app_oaid", "");
            String IDFA = "";
            String deviceId = IMEI;

            // TreeMap keeps its keys sorted, so the string to sign lists them alphabetically,
            // starting appKey=..&deviceId=..&idfa=... The signature and tcid entries are added
            // after signing, so they are not part of the signed string.
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("appKey", this.appKey);
            treeMap.put("phoneBrand", PHONE_BRAND);
            treeMap.put("phoneModel", PHONE_MODEL);
            treeMap.put("imei", IMEI);
            treeMap.put("oaid", OAID);
            treeMap.put("idfa", IDFA);
            treeMap.put("deviceId", deviceId);
            treeMap.put("sdkVersion", "3.1.1.1");
            treeMap.put("osType", "Android");
            StringBuilder stringBuilder = new StringBuilder();
            Set<String> set = treeMap.keySet();
            for (String key : set) {
                stringBuilder.append(key).append("=").append(treeMap.get(key)).append("&");
            }
            // Drops the trailing '&' left by the loop. The map always holds nine entries at this
            // point, so the builder is never empty.
            int lastThrough = stringBuilder.length() - 1;
            stringBuilder = new StringBuilder(stringBuilder.substring(0, lastThrough));
            String signature = f.B(stringBuilder.toString());
            treeMap.put("signature", signature);
            treeMap.put("tcid", f.n());

            // The whole map, signature and tcid included, is sent as a JSON body. The outcome is
            // reported only through the callback below.
            HttpRequest.create(FoxBaseUrl.BASE_SDK_PUT_HOVERUPGRADESCKURL)
                    .a(JsonUtils.toJson(treeMap)).a(new ResponseCallback() {
                @Override
                public void onError(HttpResponse<String> response) {
                    super.onError(response);
                    // Reads the listener field rather than the parameter, so if a later load call
                    // has replaced the listener, the new one receives this result.
                    if (FloatingWebAd.this.listener != null) {
                        FoxSDKError requestError = FoxSDKError.NETWORK_ERROR;
                        FloatingWebAd.this.listener.onLoadFailed(requestError.getCode(), requestError.getMessage());
                    }
                }

                @Override
                public void onSuccess(HttpResponse<String> response) {
                    FoxFloatUrlBean floadBean = JsonUtils.fromJson(response.getBody(), FoxFloatUrlBean.class);
                    if (null != floadBean && floadBean.isSuccess()) {
                        // A success response without data sets adUrl to an empty string. That
                        // value is not written to preferences, but it is still passed on to
                        // loadWithParams.
                        setAdUrl(FloatingWebAd.this,null != floadBean.getData() ? floadBean.getData().getWebSckUrl() : "");
                        if (!f.Y(getAdUrl(FloatingWebAd.this))) {//保存返回的连接地址
                            FoxBaseSPUtils.getInstance().setString("floating_web_ad_url", getAdUrl(FloatingWebAd.this));
                        }
                        loadAdUrlWithParams(FloatingWebAd.this,getAdUrl(FloatingWebAd.this),adSlotId,userId,flcLeft,flcTop,flcRight,flcBottom);
                    } else if (FloatingWebAd.this.listener != null) {
                        FoxSDKError responseError = FoxSDKError.NETWORK_ERROR;
                        FloatingWebAd.this.listener.onLoadFailed(responseError.getCode(), responseError.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Appends to adUrl with '&' if it already contains '?', otherwise with '?'. It then adds the
     * slot, user, key, md, timestamp, nonce and a signature computed over appSecret, md, nonce and
     * timestamp in that fixed order.
     */
    public final void loadWithParams(String adUrl, int adSlotId, String userId, String flcLeft, String flcTop, String flcRight, String flcBottom) {
        if (ApkDownloader.isInvalid(adUrl)) {
            return;
        }
        String md = f.V(String.valueOf(adSlotId));
        // Math.random() lies in [0,1), so the nonce ranges from 100000 to 999999. For example, 0.5
        // gives (4.5+1)*100000 = 550000.
        int randomNum = (int) ((Math.random() * 9 + 1) * 100000);
        long timestamp = System.currentTimeMillis();
        //拼接带签名的入口url
        StringBuilder loadUrl = new StringBuilder();
        if (adUrl.contains("?")) {
            loadUrl.append(adUrl).append("&");
        } else {
            loadUrl.append(adUrl).append("?");
        }
        loadUrl.append("adslotId=").append(adSlotId).append("&")
                .append("userId=").append(userId).append("&")
                .append("appKey=").append(appKey).append("&")
                .append("md=").append(md).append("&")
                .append("timestamp=").append(timestamp).append("&")
                .append("nonce=").append(randomNum).append("&")
                .append("signature=")
                .append(f.B("appSecret=" + appSecret + "&md=" + md + "&nonce=" + randomNum + "&timestamp=" + timestamp))
                .append("&").append("sourceType=").append("1")
                .append("&").append("isimageUrl=").append("1")
                .append("&").append("device_id=").append(f.c0())
                .append("&")
                .append("tcid=").append(f.n())
                .append("&").append("slotSceneType=" + FoxSDKType.FLOATING_WEB_AD.getCode());

        // Each optional margin is a dp string sent as pixels for hostActivity's density. A null or
        // empty value omits the parameter, and a non-numeric one makes parseFloat throw.
        if (!TextUtils.isEmpty(flcLeft)) {
            loadUrl.append("&").append("left=").append(DisplayUtils.dp2px(hostActivity, Float.parseFloat(flcLeft)));
        }
        if (!TextUtils.isEmpty(flcTop)) {
            loadUrl.append("&").append("top=").append(DisplayUtils.dp2px(hostActivity, Float.parseFloat(flcTop)));
        }
        if (!TextUtils.isEmpty(flcRight)) {
            loadUrl.append("&").append("right=").append(DisplayUtils.dp2px(hostActivity, Float.parseFloat(flcRight)));
        }
        if (!TextUtils.isEmpty(flcBottom)) {
            loadUrl.append("&").append("bottom=").append(DisplayUtils.dp2px(hostActivity, Float.parseFloat(flcBottom)));
        }
        FoxBaseLogUtils.d("悬浮升级完整的入口url:" + loadUrl.toString());
        // The controller gets the same listener. onLoadSuccess is called as soon as
        // showFloatWebView returns.
        webAd.init(hostActivity, adSlotId, loadUrl.toString(), listener);
        webAd.showFloatWebView();
        loaded = false;
        if (listener != null) {
            listener.onLoadSuccess();
        }
    }

    /**
     * Matches event keys by substring. key_ad_clos passes a String to onAdActivityClose and then
     * keeps checking the other keys. key_ad_message passes MessageData to the listener.
     * key_activity_example stores the delivered object as the ad activity. A wrong type for that
     * last key throws ClassCastException, which is caught and reported.
     */
    @Override
    public void update(String key, Object o) {
        try {
            if (f.Y(key)) {
                return;
            }
            if (key.contains("key_ad_clos")) {
                if (listener != null && o instanceof String) {
                    listener.onAdActivityClose((String) o);
                }
            }

            if (key.contains("key_ad_message")) {
                if (listener != null && o instanceof MessageData) {
                    listener.onAdMessage((MessageData) o);
                }
                return;
            }

            if (key.contains("key_activity_example")) {
                activityRef = new WeakReference<>((FoxActivity) o);
                return;
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }

    }

    @Override
    public void setFloatingHost(Activity actvity) {
        this.hostActivity = actvity;
    }

    /**
     * Does nothing until an activity has arrived through update. Any exception from the forwarded
     * call is reported and not rethrown.
     */
    @Override
    public void sendMessage(int msgValue, String type) {
        try {
            if (activityRef != null) {
                activityRef.get().h(msgValue, type);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }

    }

    /**
     * Returns the controller's handling of a back press, or false when there is no controller.
     */
    @Override
    public boolean goBack() {
        if (webAd != null) {
            return webAd.handleBack();
        }
        return false;
    }

    @Override
    public void hide() {
        if (webAd != null) {
            webAd.removeFloatViews();
        }
    }

    /**
     * After this, registry events no longer reach the object. Because registered becomes false, a
     * later loadFloatingWebAd registers it again.
     */
    @Override
    public void destroy() {
        if (webAd != null) {
            webAd.dismiss();
        }
        ViewRegistry.getInstance().unregister(uuid, this);
        registered = false;
    }
}
