/*
 * Holds the SDK's process-wide static state and starts it: initSdk records the Application once
 * and chains network, utility, error-reporter and configuration setup. initConfig stores the mode
 * settings, creates the shared EventCollector and calls requestCommonConfig, which signs a sorted
 * map of device fields, posts it, and from the reply fills shieldFields and needAuthFields, starts
 * collection and saves settings to preferences. setUserEmpower later adjusts shieldFields from the
 * user's consent. A "query_common_config" preference flag marks a request under way and is cleared
 * in finally blocks and on error.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.mediamain.android.base.config.FoxBaseUrl;
import com.mediamain.android.base.data.FoxBaseSDKConfigBean;
import com.mediamain.android.base.util.FoxBaseSPUtils;
import com.mediamain.android.base.util.FoxBaseUtils;
import com.mediamain.android.base.util.f;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class SdkConfigManager {

    /**
     * Set only by the first initSdk call, and preferred by getContext over the reflective lookup.
     */
    public static Application application;

    /**
     * Comma-joined field names, starting empty; the config reply replaces it, and consent handling
     * removes or appends entries.
     */
    public static String shieldFields="";
    public static List<String> needAuthFields;

    /**
     * sdk初始化开关
     */
    public static boolean initialized = false;

    public static ApplicationInfo applicationInfo;


    /**
     * Delegates to initSdk with a null ApplicationInfo, so getApplicationInfo returns null after
     * this entry point.
     */
    public static void init(final Application application, final String sdkId, int modeType, String modeValue) {
        initSdk(application, sdkId,modeType,modeValue, null);
    }

    /**
     * 初始化SDK
     */
    public static void initSdk(final Application context, final String appId, int modeType, String modeValue, ApplicationInfo applicationInfo) {
        com.mediamain.android.base.util.f.n();
        // initialized and applicationInfo are overwritten on every call, but the setup chain below
        // runs only while no Application is stored yet.
        initialized = true;
        SdkConfigManager.applicationInfo = applicationInfo;
        if (SdkConfigManager.application == null) {
            SdkConfigManager.application = context;
            // Any exception in the chain is swallowed, and since application is already set, a
            // later initSdk will not rerun the setup.
            try {
                NetworkClient.getInstance().init(context);
                FoxBaseUtils.b(context);
                ErrorReporter.init(context, appId, modeType, modeValue);
                SdkConfigManager.initConfig(modeType,modeValue);
            } catch (Exception e) {

            }
        }

    }

    public static EventCollector collector;
    public static void initConfig(int modeType, String modeValue){
        try {
            // The mode values are saved before the flag check, so they are kept even when the call
            // returns early.
            SdkConfigManager.modeType = modeType;
            SdkConfigManager.modeValue = modeValue;
            //判断当前是否正在加载通用配置
            boolean isQuery = FoxBaseSPUtils.getInstance().getBoolean("query_common_config",false);
            // A set flag is cleared and this call ends, so the next initConfig goes on to request.
            if(isQuery){
                FoxBaseSPUtils.getInstance().setBoolean("query_common_config",false);
                return;
            }
            // The collector is created once here or in startCollector and reused by the config
            // callback.
            if(null == collector){
                collector = new EventCollector(getContext(), null, null, SdkConfigManager.modeType, SdkConfigManager.modeValue, 0);
            }
            requestCommonConfig();
        }catch (Exception e){

        }
    }

    public static int modeType;
    public static String modeValue;
    public static String signature;
    public static String appId;
    public static String appKey;


    /**
     * Stores the given list as is, including null, and returns it.
     */
    public static List setNeedAuthFields(List mNeedAuthFields) {
        needAuthFields = mNeedAuthFields;
        return needAuthFields;
    }

    /**
     * Turning consent off clears the stored field set; turning it on records the needed fields and
     * removes each from shieldFields.
     */
    public static void setUserEmpower(boolean status) {
        if (!status) {
            FoxBaseSPUtils.getInstance().setString("sp_user_empower", "");
            return;
        }
        if (f.Y(shieldFields)) return;
        if (f.M(needAuthFields)) return;
        // Removal in the loop below leaves the separators: shieldFields "imei,oaid,mac" without
        // "oaid" becomes "imei,,mac".
        String colFields = f.P(needAuthFields);
        //将授权字段集存入SP，对比用户权限变化
        FoxBaseSPUtils.getInstance().setString("sp_user_empower", colFields);
        //处理不采集字段集
        for(String field : needAuthFields){
            // Each field is matched literally and only as a whole comma-separated entry
            // of the comma-joined string.
            shieldFields=shieldFields.replaceAll("(?<=^|,)" + Pattern.quote(field) + "(?=,|$)","") ;
        }
    }


    /**
     * Prefers the stored Application, then falls back to reflection, and returns null when both
     * are missing.
     */
    public static Context getContext() {
        if (application != null) {
            return application;
        }
        Application app = getCurrentApplication();
        if (app != null) {
            return app;
        }
        return null;
    }

    public static List getNeedAuthFields2() {
        return needAuthFields;
    }

    public static void collectUserInfo() {
        startCollector();
    }

    public static EventCollector getCollector() {
        return collector;
    }

    public static String getModeValue() {
        return modeValue;
    }

    public static int getModeType() {
        return modeType;
    }


    public static ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    /**
     * Reads the process's Application through
     * ActivityThread.currentActivityThread().getApplication() by reflection; any failure yields
     * null.
     */
    public static Application getCurrentApplication() {
        Application currentApplication = null;
        try {
            Class atClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = atClass.getMethod("currentActivityThread");
            Object atObj = currentActivityThread.invoke(null);
            Method getApplication = atClass.getMethod("getApplication");
            currentApplication = (Application) getApplication.invoke(atObj);
        } catch (Exception e) {

        }
        return currentApplication;
    }


    public static void requestCommonConfig() {
        try {
            //标识正在请求接口
            FoxBaseSPUtils.getInstance().setBoolean("query_common_config",true);
            Context context = SdkConfigManager.getContext();
            // Returning early still runs the finally below, which clears the flag.
            if (context == null) {
                return;
            }
            appKey = f.k();
            appId = f.l();
            if (f.Y(appKey) || f.Y(appId)) {
                return;
            }
            // String concatenation turns a null result into the text "null" instead of leaving
            // null in the map.
            String imei= ""+f.c0();
            String phoneBrand = Build.MANUFACTURER;
            String phoneModel = f.n0();
            String oaid = ""+FoxBaseSPUtils.getInstance().getString("tuia_sdk_app_oaid","");
            // TreeMap keeps keys sorted, so the string to sign lists appKey, deviceId, idfa, imei,
            // oaid, osType, phoneBrand, phoneModel, sdkVersion in that order, each as key=value
            // joined by '&'. deviceId repeats the imei value and idfa is always empty.
            Map<String,String> pubKey = new TreeMap<>();
            pubKey.put("appKey",""+appKey);
            pubKey.put("phoneBrand",""+phoneBrand);
            pubKey.put("phoneModel",""+phoneModel);
            pubKey.put("imei",""+imei);
            pubKey.put("oaid",""+oaid);
            pubKey.put("idfa","");
            pubKey.put("deviceId",""+imei);
            pubKey.put("sdkVersion","3.1.1.1");
            pubKey.put("osType","Android");
            StringBuilder warn = new StringBuilder();
            for(String it : pubKey.keySet()){
                warn.append(it).append("=").append(pubKey.get(it)).append("&");
            }
            // Cuts the trailing '&' before f.B; signature and tcid are put in after signing, so
            // neither is part of the signed string.
            signature = f.B(warn.substring(0, warn.length()-1));
            pubKey.put("signature",signature);
            pubKey.put("tcid",f.n());
            ((com.mediamain.android.base.a.j.b) NetworkClient.newRequest(FoxBaseUrl.BASE_SDK_PUT_QUERYCOMMONCONFIG)
                    .a(JsonUtils.toJson(pubKey)))
                    .a(new ResponseCallback() {
                        @Override
                        public void onError(HttpResponse<String> response) {
                            super.onError(response);
                            // On error the flag is cleared after the default handling.
                            FoxBaseSPUtils.getInstance().setBoolean("query_common_config",false);
                        }
                        @Override
                        public void onSuccess(HttpResponse<String> response) {
                            try {
                                // A missing body or data leaves all state untouched, while the
                                // finally still clears the flag.
                                if (response == null || response.body() == null) return;
                                FoxBaseSDKConfigBean commConfigBean = JsonUtils.fromJson(response.body(), FoxBaseSDKConfigBean.class);
                                if (commConfigBean == null || commConfigBean.getData() == null) return;
                                //获取到不授权的值
                                List<String> notSharePubKeysData = commConfigBean.getData().getCollectShieldFields();
                                List<String> needAuthFieldsData = commConfigBean.getData().getNeedAuthFields();
                                // needAuthFields is replaced by the reply's list, which may be
                                // null.
                                setNeedAuthFields(needAuthFieldsData);
                                if (!f.M(notSharePubKeysData)) {//不分享的链表
                                    shieldFields = f.P(notSharePubKeysData);
                                }

                                if(!f.M(getNeedAuthFields2())){
                                    String fields = f.P(getNeedAuthFields2());
                                    //判断当前授权方式是否改变
                                    String warn1 = FoxBaseSPUtils.getInstance().getString("sp_user_empower","");

                                    // Matching stored consent means it is unchanged, so the needed
                                    // fields are removed from shieldFields; otherwise they are
                                    // appended after a comma, e.g. "imei" with needed ["oaid"]
                                    // gives "imei,oaid".
                                    if (warn1.equals(fields)) {
                                        //授权未变，从屏蔽字段中移除
                                        for(String codeStr : (List<String>) getNeedAuthFields2()){
                                            shieldFields=shieldFields.replaceAll("(?<=^|,)" + Pattern.quote(codeStr) + "(?=,|$)","") ;
                                        }
                                    }else{
                                        //授权的都加入黑名单
                                        shieldFields = shieldFields + "," + f.P(getNeedAuthFields2());
                                    }
                                }

                                if (commConfigBean.getData().isCollectUserInfo()) {//采集用户信息
                                    collectUserInfo();
                                }
                                if (commConfigBean.getData().getCollectEnable() == 1 && getContext() != null) {
                                    // The interval is collectFrequency times 60, so 5 gives 300;
                                    // the collector then gets the current mode values and is
                                    // scheduled.
                                    getCollector().setCollectInterval(commConfigBean.getData().getCollectFrequency() * 60);
                                    getCollector().setModeValue(getModeValue());
                                    getCollector().setModeType(getModeType());
                                    getCollector().schedule(false);
                                }
                                if (commConfigBean.getData().getCloseEventEnable() == 1) {
                                    new CloseEventReporter(SdkConfigManager.getContext(), null, null).report();
                                }
                                // The rest of the reply is written to preferences, with the whole
                                // data object kept as JSON under its config key.
                                FoxBaseSPUtils.getInstance().setBoolean("tuia_sdk_isSupportDownload", commConfigBean.getData().isSupportDownload());
                                FoxBaseSPUtils.getInstance().setString("tuia_sdk_config", JsonUtils.toJson(commConfigBean.getData()));
                                FoxBaseSPUtils.getInstance().setString("floating_web_ad_url", commConfigBean.getData().getFloatingWebAdUrl());
                                FoxBaseSPUtils.getInstance().setInt("tuia_sdk_error_report_switch", commConfigBean.getData().getCrashReportEnable());
                                FoxBaseSPUtils.getInstance().setInt("tuia_sdk_error_report_interval", commConfigBean.getData().getCrashReportInterval());
                            } catch (Exception e) {
                                ErrorReporter.report(e);
                            }finally {
                                //请求结束
                                FoxBaseSPUtils.getInstance().setBoolean("query_common_config",false);
                            }
                        }
                    });
        } catch (Exception e) {
            ErrorReporter.report(e);
        }finally {
            //请求结束
            FoxBaseSPUtils.getInstance().setBoolean("query_common_config",false);
        }
    }

    /**
     * Creates the collector if initConfig has not, then collects; failures go to ErrorReporter.
     */
    public static void startCollector() {
        try {
            if (collector == null) {
                collector = new EventCollector(getContext(), null, null, modeType, modeValue, 0);
            }
            collector.collect();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * 是否是调试模式，始终返回 false
     */
    public static boolean isDebugMode() {
        return false;
    }
}
