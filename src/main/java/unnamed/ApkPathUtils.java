/*
 * Reads the channel of the installed package. It gets the APK file path from the app's
 * ApplicationInfo, and ChannelReader parses the channel info from that file. A missing path or
 * missing info falls back to null or to the given default.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * 读取安装包渠道信息
 */
public final class ApkPathUtils {
    /**
     * 读取当前安装包路径
     */
    @Nullable
    public static String getApkPath(@NonNull Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }

            return applicationInfo.sourceDir;
        } catch (Throwable e) {
        }
        // Any Throwable raised during the lookup ends here, so the result is null rather than an
        // exception.
        return null;
    }

    @Nullable
    public static String getChannel(@NonNull Context context) {
        // Passes null as the default, so missing channel info yields null.
        return getChannelOrDefault(context, null);
    }

    /**
     * 读取渠道号
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defChannel) {
        ChannelInfo apkInfo = getApkInfo(context);
        if (apkInfo == null) {
            return defChannel;
        }

        return apkInfo.getChannel();
    }

    /**
     * 获得当前APK 信息
     */
    @Nullable
    public static ChannelInfo getApkInfo(@NonNull Context context) {
        String apk = getApkPath(context);
        // A null or empty path returns null without reading any file.
        if (TextUtils.isEmpty(apk)) {
            return null;
        }

        return ChannelReader.get(new File(apk));
    }
}
