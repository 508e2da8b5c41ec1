package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap location client (com.amap.api:location; this class shadows the jar's, whose
 * client needs AMap's servers and cannot run on the JVM; the jar's AMapLocation and options are used).
 * startLocation hands each listener one fix taken from the system property {@code jallenia.location}:
 * "longitude,latitude,adCode,province,city,district,aoiName" (default: Beijing, Dongcheng).
 */
public class AMapLocationClient {
    private static final String DEFAULT_FIX = "116.416357,39.928353,110101,北京市,北京市,东城区,东城区";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocation last;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
    }

    /**
     * This is a no-op here. In the AMap SDK these two calls record the privacy consent the client
     * constructor requires, and without it the constructor throws.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public static void setApiKey(String key) {
    }

    /**
     * The option is ignored: each startLocation gives exactly one fix, whereas AMap's client
     * follows the option's once or interval mode.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (!started) return;
            last = fix();
            for (AMapLocationListener l : new ArrayList<>(listeners)) l.onLocationChanged(last);
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return last;
    }

    public void onDestroy() {
        started = false;
        listeners.clear();
    }

    private static AMapLocation fix() {
        String[] f = System.getProperty("jallenia.location", DEFAULT_FIX).split(",", -1);
        AMapLocation loc = new AMapLocation("lbs");
        loc.setLongitude(Double.parseDouble(f[0].trim()));
        loc.setLatitude(Double.parseDouble(f[1].trim()));
        loc.setAdCode(f.length > 2 ? f[2].trim() : "");
        loc.setProvince(f.length > 3 ? f[3].trim() : "");
        loc.setCity(f.length > 4 ? f[4].trim() : "");
        loc.setDistrict(f.length > 5 ? f[5].trim() : "");
        loc.setAoiName(f.length > 6 ? f[6].trim() : "");
        loc.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        loc.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        loc.setTime(System.currentTimeMillis());
        return loc;
    }
}
