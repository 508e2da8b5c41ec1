/*
 * Builds and sends analytics log requests. A reporter is made for an ad type or for an event code
 * and ad, callers add key-value pairs with the chaining add methods, and one send method merges
 * them with device and SDK fields into a JSON object and posts it asynchronously, ignoring the
 * response. The JSON object and the extra map live on the instance, so keys put by one send are
 * still there for a later send on the same reporter. Failures while building a send are caught and
 * printed rather than thrown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.mediamain.android.base.config.FoxBaseUrl;
import com.mediamain.android.base.data.FoxBaseSdkDsmLogRspBean;
import com.mediamain.android.base.util.CommonUtils;
import com.mediamain.android.base.util.FoxBaseLogUtils;
import com.mediamain.android.base.util.FoxBaseOAUtils;
import com.mediamain.android.base.util.FoxBaseSPUtils;
import com.mediamain.android.nativead.Ad;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 日志上报工具类
 */

public class LogReporter {

    /**
     * Tag for the verbose messages sendEventLog writes when it skips a send.
     */
    public String logTag = "FoxBaseMaidianUtil";
    public String statusCode = "0";
    public String eventCode = "";
    /**
     * Ad type sent as the type field; it stays 1 for a reporter built for an event code and ad.
     */
    public int type = 1;
    public Ad ad;
    /**
     * Created lazily by addParam or by a send method; nothing removes keys from it, so it keeps
     * every key put into it for the reporter's lifetime.
     */
    public JSONObject jsonParams;
    /**
     * Filled by addParams; sendTestLog, sendDsmLog and sendOperateLog copy it into jsonParams as
     * strings, only sendTestLog clears it afterwards, and sendEventLog ignores it.
     */
    public Map<String, String> extraParams;

    public LogReporter(String code, Ad ad) {

        this.eventCode = code;
        this.ad = ad;
    }

    public LogReporter(int adType) {
        type = adType;
    }

    public static LogReporter forType(int adType) {
        LogReporter logReporter = new LogReporter(adType);
        return logReporter;
    }

    /**
     * Only a reporter made here can pass sendEventLog's checks, since forType leaves ad null.
     */
    public static LogReporter forAd(String code, Ad ad) {
        LogReporter logReporter = new LogReporter(code, ad);
        return logReporter;
    }

    /**
     * Returns this even when the put fails, so a chain of calls continues; the failure is reported
     * and printed.
     */
    public LogReporter addParam(String key, String value) {
        try {
            if (jsonParams == null) {
                jsonParams = new JSONObject();
            }
            jsonParams.put(key, value);
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Later values replace earlier ones with the same key; a null map makes putAll throw
     * NullPointerException.
     */
    public LogReporter addParams(Map<String, String> params) {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        extraParams.putAll(params);
        return this;
    }

    @SuppressLint("CheckResult")
    public void sendTestLog() {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        try {
            if (jsonParams == null) {
                jsonParams = new JSONObject();
            }
            if (extraParams != null && extraParams.size() != 0) {
                for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                    // Concatenating with an empty string stores a null value as the text "null".
                    jsonParams.put(entry.getKey(), "" + entry.getValue());
                }
            }
            // Clearing stops these pairs from being merged again by a later send, though they stay
            // in jsonParams.
            extraParams.clear();
            // The fixed fields are put after the merge, so they overwrite any caller pair with the
            // same key.
            jsonParams.put("version", "3.1.1.1");
            jsonParams.put("device_id", CommonUtils.getDeviceId());
            jsonParams.put("device_type", Integer.toString(CommonUtils.getDeviceType()));
            jsonParams.put("connection_type", "" + CommonUtils.getConnectionType());

            jsonParams.put("os_type", "Android");
            jsonParams.put("os_version", "" + Build.VERSION.RELEASE);
            jsonParams.put("brand_name", Build.MANUFACTURER);
            jsonParams.put("ua", CommonUtils.getUserAgent());
            jsonParams.put("app_key", CommonUtils.getAppKey());
            jsonParams.put("oaid", FoxBaseSPUtils.getInstance().getString("tuia_sdk_app_oaid", ""));
            jsonParams.put("imei", CommonUtils.getDeviceId());
            jsonParams.put("tcid", CommonUtils.getTcid());


            try {
                // isNull is true for a missing key or a JSON null, and both read as empty; only
                // the value "4" adds sub_type "1".
                String businessType = jsonParams.isNull("businessType") ? "" : jsonParams.getString("businessType");
                if (!CommonUtils.isEmpty(businessType)) {
                    if ("4".equals(businessType)) {
                        jsonParams.put("sub_type", "1");
                    }
                }
                // Makes sure this key is present, as an empty string when the caller set none.
                if (jsonParams.isNull("tuia_id")) {
                    jsonParams.put("tuia_id", "");
                }

            } catch (Exception e) {
            }
            // The collected fields are nested under json in an outer body that also carries group
            // "1" and the reporter's type.
            JSONObject body = new JSONObject();
            body.put("json", jsonParams);
            body.put("group", "1");
            body.put("type", type);

            // onSuccess does nothing and onError only defers to StringCallback, so the caller gets
            // no result from the request.
            Net.post(FoxBaseUrl.BASE_SDK_TEST_LOG)
                    .upJson(body)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送dsmlog日志
     */
    @SuppressLint("CheckResult")
    public void sendDsmLog(FoxBaseSdkDsmLogRspBean adRespBean) {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        try {
            if (jsonParams == null) {
                jsonParams = new JSONObject();
            }
            // Unlike sendTestLog, the extra pairs are not cleared here, so a later send on this
            // reporter merges them again.
            if (extraParams != null && extraParams.size() != 0) {
                for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                    jsonParams.put(entry.getKey(), "" + entry.getValue());
                }
            }

            // Without a response bean, the six bean fields are left out or keep values from an
            // earlier put.
            if (adRespBean != null) {
                jsonParams.put("dsm", adRespBean.getDsm());
                jsonParams.put("consumer_id", adRespBean.getConsumerId());
                jsonParams.put("activity_id", adRespBean.getActivityId());
                jsonParams.put("app_id", adRespBean.getAppId());
                jsonParams.put("order_id", adRespBean.getOrderId());
                jsonParams.put("slot_id", adRespBean.getSlotId());
            }


            // Appending an empty string turns a null result into the text "null".
            jsonParams.put("device_id", CommonUtils.getDeviceId() + "");
            jsonParams.put("imei", CommonUtils.getDeviceId() + "");
            jsonParams.put("app_key", CommonUtils.getAppKey() + "");
            jsonParams.put("oaid", FoxBaseOAUtils.getOAID(SdkConfigManager.getContext()) + "");
            jsonParams.put("sdk_version", "3.1.1.1");
            jsonParams.put("os_type", "Android");
            jsonParams.put("os_version", Build.VERSION.RELEASE + "");
            // Sent as a number inside the fields here, whereas sendTestLog puts type only in the
            // outer body.
            jsonParams.put("type", type);
            jsonParams.put("tcid", CommonUtils.getTcid());
            jsonParams.put("brand_name", Build.MANUFACTURER);
            // The flat jsonParams object is itself the request body, with no outer wrapper as in
            // sendTestLog.
            Net.post(FoxBaseUrl.BASE_SDK_SCMLOG)
                    .upJson(jsonParams)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter hides the field of the same name, so pairs from addParams are not used.
     * Example: reason "?a=1" with a map holding b to 2 gives the endpoint followed by "?a=1&b=2";
     * keys and values are appended as given, and HashMap order is not fixed.
     */
    public void sendGetRequest(Map<String, String> extraParams, String reason) {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        try {
            StringBuilder builder = new StringBuilder(FoxBaseUrl.BASE_SDK_SCMLOG);
            builder.append(reason);
            for (String key : extraParams.keySet()) {
                builder.append("&" + key + "=" + extraParams.get(key));
            }
            // The query travels in the URL, and Net.post is called with no JSON body.
            Net.post(builder.toString()).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onSuccess(Response<String> response) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送操作logs日志
     */
    public void sendOperateLog() {
        // Unlike the other merging sends, this one does not create extraParams when it is null;
        // the null check below then skips the merge.
        try {
            if (jsonParams == null) {
                jsonParams = new JSONObject();
            }
            if (extraParams != null && extraParams.size() != 0) {
                for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                    jsonParams.put(entry.getKey(), "" + entry.getValue());
                }
            }
            jsonParams.put("imei", CommonUtils.getDeviceId() + "");
            jsonParams.put("oaid", FoxBaseOAUtils.getOAID(SdkConfigManager.getContext()) + "");
            jsonParams.put("sdk_version", "3.1.1.1");
            jsonParams.put("type", type);
            // This log always carries operateType "102" and an empty act_url.
            jsonParams.put("operateType", "102");
            jsonParams.put("act_url", "");

            Net.post(FoxBaseUrl.BASE_SDK_SCMLOG)
                    .upJson(jsonParams)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // log埋点统计
    public void sendEventLog() {
        try {
            // Both an ad and a non-empty event code are required; without either, the call logs a
            // verbose message and sends nothing.
            if (ad == null) {
                FoxBaseLogUtils.vTag(logTag, "mAd IS NULL");
                return;
            }
            if (TextUtils.isEmpty(eventCode)) {
                FoxBaseLogUtils.vTag(logTag, "CODE IS NULL");
                return;
            }
            // This send does not merge extraParams; only keys from addParam and the fields below
            // are sent.
            if (jsonParams == null) {
                jsonParams = new JSONObject();
            }
            jsonParams.put("event", "" + eventCode);
            jsonParams.put("sdkVersion", "3.1.1.1");
            jsonParams.put("appName", "" + CommonUtils.getAppName());
            jsonParams.put("manufacturer", "" + Build.MANUFACTURER);
            jsonParams.put("model", "" + CommonUtils.getModel());
            jsonParams.put("androidId", "" + CommonUtils.getAndroidId());
            jsonParams.put("osVersion", "" + CommonUtils.getOsVersion());
            jsonParams.put("appKey", ad == null ? "" : ("" + ad.getAppKey()));
            jsonParams.put("slotId", ad == null ? "" : ("" + ad.getSlotId()));
            jsonParams.put("deviceId", ad == null ? "" : ("" + ad.getDeviceId()));
            jsonParams.put("userId", ad == null ? "" : ("" + ad.getUserId()));
            // Milliseconds since the epoch, stored as text.
            jsonParams.put("timestamp", "" + System.currentTimeMillis());
            jsonParams.put("sdkType", "android");
            // 上报类型区分pop 和insert
            jsonParams.put("type", ad.getAdWrap() == null ? "pop" : "insert");

            // API level 21 and above use the https endpoint, and older devices use http.
            Net.post(Build.VERSION.SDK_INT >= 21
                            ? "https://log.adsdk.example/native/sdk/event/log"
                            : "http://log.adsdk.example/native/sdk/event/log")
                    .postJson(this)
                    .upStringJson(jsonParams.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
