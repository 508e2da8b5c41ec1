/*
 * Wraps one SharedPreferences file per namespace and caches the wrappers in a static map, so
 * getInstance returns the same object for a given name. Blank names fall back to DPSdkSp, and the
 * mode passed on the first request for a name is the one that is kept. Write methods take an
 * isCommit flag that chooses commit or apply, and the shorter put methods always use apply.
 * Getters without a default return -1 for numbers and an empty string for strings.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class SpCache {
    /**
     * Keyed by namespace. It is read outside the lock on the fast path and written only inside it.
     */
    public static final Map<String, SpCache> instances = new HashMap<>();
    public SharedPreferences prefs;

    public SpCache(String namespace, int mode) {
        prefs = getContext().getSharedPreferences(namespace, mode);
    }

    public final Context getContext() {
        return AppContext.getContext();
    }

    @Deprecated
    public static SpCache getInstance(String namespace, int mode) {
        // Null, empty and whitespace-only names are treated alike; for example, "  " maps to
        // DPSdkSp.
        if (isBlank(namespace)) {
            namespace = "DPSdkSp";
        }

        SpCache instance = instances.get(namespace);
        // The second lookup inside the lock stops two threads that both saw null from creating two
        // instances. A later call with a different mode for an existing name gets the existing
        // instance unchanged.
        if (instance == null) {
            synchronized (SpCache.class) {
                instance = instances.get(namespace);
                if (instance == null) {
                    instance = new SpCache(namespace, mode);
                    instances.put(namespace, instance);
                }
            }
        }
        return instance;
    }

    /**
     * Any character for which Character.isWhitespace is false returns false at once; otherwise
     * null, "" and all-whitespace strings give true.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        } else {
            int len = str.length();

            for (int i = 0; i < len; ++i) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    public String getString(@NonNull String key) {
        return getStringWithDefault(key, "");
    }

    public void clear2() {
        clearWithMode(false);
    }


    public void putInt2(@NonNull String key, int value, boolean isCommit) {
        // commit writes synchronously and its result is ignored here; apply queues the write and
        // returns at once.
        if (isCommit)
            prefs.edit().putInt(key, value).commit();
        else
            prefs.edit().putInt(key, value).apply();
    }

    public void putLong2(@NonNull String key, long val) {
        putLongWithMode(key, val, false);
    }

    public void putLongWithMode(@NonNull String key, long val, boolean isCommit) {
        if (isCommit)
            prefs.edit().putLong(key, val).commit();
        else
            prefs.edit().putLong(key, val).apply();
    }


    public void putString2(@NonNull String key, String value) {
        putStringWithMode(key, value, false);
    }


    public void putStringWithMode(@NonNull String key, String value, boolean isCommit) {
        if (isCommit)
            prefs.edit().putString(key, value).commit();
        else
            prefs.edit().putString(key, value).apply();
    }

    public void putBoolean2(@NonNull String key, boolean status) {
        putBooleanWithMode(key, status, false);
    }

    public void putBooleanWithMode(@NonNull String key, boolean status, boolean isCommit) {
        if (isCommit)
            prefs.edit().putBoolean(key, status).commit();
        else
            prefs.edit().putBoolean(key, status).apply();
    }

    /**
     * Removes every key in this namespace's file; clear2 takes the apply path.
     */
    public void clearWithMode(boolean isCommit) {
        if (isCommit)
            prefs.edit().clear().commit();
        else
            prefs.edit().clear().apply();
    }


    /**
     * A returned -1 cannot be told apart from a stored -1; use getIntWithDefault when that
     * matters.
     */
    public int getInt(@NonNull String key) {
        return getIntWithDefault(key, -1);
    }

    public long getLongWithDefault(@NonNull String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }


    public String getStringWithDefault(@NonNull String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putIntDefault(@NonNull String key, int value) {
        putInt2(key, value, false);
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getIntWithDefault(@NonNull String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * Same -1 default as getInt, so a stored -1 and a missing key look the same.
     */
    public long getLong(@NonNull String key) {
        return getLongWithDefault(key, -1);
    }
}
