/*
 * Collects general helpers. They cover truncation by display width, where each CJK ideograph
 * counts as 2 units and any other character as 1, and count formatting in units of ten thousand.
 * Others add debug query parameters to URLs, copy text to the clipboard, compare days in the
 * default time zone, format mm:ss and check window features and flags. App name, version name,
 * version code and package name are cached in static fields, filled lazily from the PackageManager
 * through AppContext on the first synchronized access. Lookup failures are swallowed and leave the
 * fields empty, so a later call tries again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Window;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;
import java.util.TimeZone;

/**
 * 描    述：一些常规工具方法合集
 */

public class CommonUtils {
    /**
     * Filled by loadAppInfo or getPackageName2, and null until then or after a failed load.
     */
    public static String appName;           // 应用名
    public static String versionName;       // 版本名
    public static String versionCode;       // 版本号
    public static String packageName;       // 包名

    /**
     * Returns the index of the first character whose width pushes the running total past width, or
     * 0 when the whole string fits. Example: "ab中" with width 3 counts a=1, b=2, 中=4 > 3, so 2 is
     * returned. It also returns 0 when the first character alone exceeds width.
     */
    public static int findWidthCutIndex(final String string, final int width) {
        if (TextUtils.isEmpty(string)) {
            return 0;
        }
        int length = 0;
        for (int index = 0; index < string.length(); ++index) {
            final String s = string.substring(index, index + 1);
            // Only U+4E00 to U+9FA5 count double, and every other character, full-width
            // punctuation included, counts one.
            if (s.matches("[\u4E00-\u9FA5]")) {
                length += 2;
                if (length > width) {
                    return index;
                }
            } else {
                ++length;
                if (length > width) {
                    return index;
                }
            }
        }
        return 0;
    }

    public static synchronized String getPackageName2() {
        // Queried only while the cache is empty and a context exists, and a failure leaves it
        // empty for the next call.
        if (TextUtils.isEmpty(packageName) && AppContext.getContext() != null) {
            try {
                packageName = AppContext.getContext().getPackageName();
            } catch (Throwable e) {
            }
        }
        return packageName;
    }

    /**
     * 数字转换字符串
     *
     * @param count     如：-1，1000，12345
     * @param splitType 转换的类型 1 = 转换成"万"单位,"一位小数"；2 = 转换成"w"单位,"一位小数"
     * @return 如：0，1000，1.2万
     */
    public static String formatCount(int count, int splitType) {
        // Negative counts are shown as 0.
        int tempCount = (count < 0) ? 0 : count;
        if (tempCount < 10000) {
            return String.valueOf(tempCount);
        }
        // Example: 12345 gives 1.2345, which one decimal formats as 1.2, so type 1 yields 1.2万 and
        // type 2 yields 1.2w.
        float value = (float) (tempCount / 10000.0);
        DecimalFormat myFormatter = new DecimalFormat("0.0");
        if (splitType == 1) {
            String output = myFormatter.format(value);
            return output + "万";
        } else if (splitType == 2) {
            String output = myFormatter.format(value);
            return output + "w";
        }
        // Any other splitType returns "0" for counts of 10000 and above.
        return "0";
    }


    // 添加测试环境参数
    public static String addTestEnvParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        try {
            Uri parse = Uri.parse(url);
            // Each parameter is appended only if its key=value text is not already anywhere in the
            // URL, so a second call adds nothing.
            if (!parse.toString().contains("is_tt_test_env=1")) {
                Uri.Builder builder = parse.buildUpon();
                parse = builder.appendQueryParameter("is_tt_test_env", "1").build();
            }
            if (!parse.toString().contains("tt_debug=1")) {
                Uri.Builder builder = parse.buildUpon();
                parse = builder.appendQueryParameter("tt_debug", "1").build();
            }
            url = parse.toString();
        } catch (Throwable t) {
        }
        // On a parse failure the url comes back unchanged, because it is reassigned only after
        // both steps succeed.
        return url;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static void copyToClipboard(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            // Above API 11 the content clipboard is used, and otherwise the older text clipboard
            // API.
            if (Build.VERSION.SDK_INT > 11) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Lable", msg);
                clipboard.setPrimaryClip(clip);
            } else {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(msg);
            }
        } catch (Throwable e) {
        }

    }

    public static boolean isSameDay(long time1, long time2) {
        long diff = time2 - time1;
        // Times 24 hours or more apart are never the same day, and within that window the local
        // day numbers decide. Example: 23:00 and 01:00 the next day are 2 hours apart but their
        // day numbers differ by one, so the result is false.
        if (diff < DateUtils.DAY_IN_MILLIS && diff > -DateUtils.DAY_IN_MILLIS) {
            return getDayNumber(time1) == getDayNumber(time2);
        }
        return false;
    }

    public static boolean hasWindowFeature(Window window, int feature) {
        return window != null && window.hasFeature(feature);
    }

    @NonNull
    public static long[] toMinutesAndSeconds(long time) {
        // time is in seconds, so 125 gives {2, 5}.
        return new long[]{time / 60L, time % 60L};
    }

    public static synchronized String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            loadAppInfo();
        }
        return versionName;
    }


    // mm:ss
    public static String formatDuration(long duration) {
        long[] secondsStr = toMinutesAndSeconds(duration);
        final StringBuilder sb = new StringBuilder();
        // Minutes and seconds below 10 get a leading zero, so 65 gives 01:05, while minutes above
        // 99 print in full, so 6000 gives 100:00.
        if (secondsStr[0] > 9) {
            sb.append(secondsStr[0]);
            sb.append(":");
        } else {
            sb.append(0);
            sb.append(secondsStr[0]);
            sb.append(":");
        }
        if (secondsStr[1] > 9) {
            sb.append(secondsStr[1]);
        } else {
            sb.append(0);
            sb.append(secondsStr[1]);
        }
        return sb.toString();
    }

    public static String ellipsize(String string, int width) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        final int index = findWidthCutIndex(string, width);
        // Index 0 means no cut, so the string is returned whole. Otherwise "ab中" at width 3, for
        // example, becomes "ab...".
        if (index > 0) {
            return string.substring(0, index) + "...";
        }
        return string;
    }

    public static boolean hasWindowFlag(Window window, int flag) {
        // True only if every bit of flag is set in the window's layout flags.
        return window != null && window.getAttributes() != null && (window.getAttributes().flags & flag) == flag;
    }

    /**
     * 返回给定时间的天数
     *
     * @param time in millis seconds since 1970
     * @return 距离 1970 的天数
     */
    public static long getDayNumber(long time) {
        // Shifts UTC millis by the default zone's offset at that instant so that the division
        // counts local days. With a +8 hour offset, for example, 16:00 UTC falls on the next local
        // day.
        time += TimeZone.getDefault().getOffset(time);
        return time / DateUtils.DAY_IN_MILLIS;
    }

    public static synchronized String getAppName() {
        if (TextUtils.isEmpty(appName)) {
            loadAppInfo();
        }
        return appName;
    }

    /**
     * Reads version code, version name and label from one PackageManager lookup. A failure part
     * way through leaves the later fields unset.
     */
    public static void loadAppInfo() {
        if (AppContext.getContext() != null) {
            try {
                String packageName = getPackageName2();
                final PackageManager pm = AppContext.getContext().getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                versionCode = String.valueOf(packageInfo.versionCode);
                versionName = packageInfo.versionName;
                appName = packageInfo.applicationInfo.loadLabel(pm).toString();
            } catch (Throwable t) {
            }
        }
    }
}
