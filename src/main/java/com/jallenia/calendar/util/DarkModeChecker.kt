/*
 * Answers display questions from the app's resources or the system's. Night mode comes from the
 * uiMode bits, tablet and fold from the screen size, the lunar switch from MMKV, and the
 * weather-page flag from a field that callers set. Every call reads fresh values, so the answers
 * follow configuration changes.
 */
package com.jallenia.calendar.util

import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import kotlin.math.max
import kotlin.math.min

/**
 * Display mode and device-shape checks.
 */
object DarkModeChecker {

    /**
     * Read with a default of true, so the lunar text shows until false has been stored under this
     * key.
     */
    private const val KEY_SHOW_LUNAR = "is_show_lunar"

    /** True while a WeatherActivity (not MainActivity) hosts the weather list. */
    @JvmStatic
    var weatherPage = false

    /**
     * Keeps only the night bits, so other uiMode bits such as the device type cannot affect the
     * test.
     */
    private fun isNight(configuration: Configuration): Boolean =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The app's effective configuration is night. */
    @JvmStatic
    fun isDarkMode(): Boolean = isNight(Utils.getApp().resources.configuration)

    /** The system setting is dark, whatever the app's own mode. */
    @JvmStatic
    fun isSystemDarkMode(): Boolean = isNight(Resources.getSystem().configuration)

    /** The app forces night mode. */
    @JvmStatic
    fun isNightMode(): Boolean = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

    /**
     * The smallest width does not change with rotation, so the answer is the same in portrait and
     * landscape.
     */
    @JvmStatic
    fun isTablet(): Boolean = Utils.getApp().resources.configuration.smallestScreenWidthDp >= 600

    /** A near-square screen, as an unfolded foldable has. */
    @JvmStatic
    fun isFoldScreen(): Boolean {
        val metrics = Utils.getApp().resources.displayMetrics
        val longSide = max(metrics.widthPixels, metrics.heightPixels)
        val shortSide = min(metrics.widthPixels, metrics.heightPixels)
        // The long side divided by the short side must be below 1.5. A 1080x2400 screen gives 2.22
        // and is not a fold; 1800x2200 gives 1.22 and is. A zero size is never a fold.
        return shortSide > 0 && longSide.toFloat() / shortSide < 1.5f
    }

    @JvmStatic
    fun isShowLunar(): Boolean = MMKVUtil.get(KEY_SHOW_LUNAR, true)

    @JvmStatic
    fun isWeatherPage(): Boolean = weatherPage
}
