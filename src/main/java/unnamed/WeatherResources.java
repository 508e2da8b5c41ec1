/*
 * Maps weather, air-quality, wind and alert codes to display text and drawable resources, and
 * applies weather icons, image levels and backgrounds to views. Two fixed tables back most
 * lookups. Weather conditions are keyed by status string or by level 1 to 20, and air-quality
 * grades by level 1 to 6. Each find method scans its whole table and, when nothing matches, falls
 * back to a built-in default, so callers never get null. Alert codes are four-character strings
 * whose two halves are read separately. The static helpers at the end go through the shared
 * INSTANCE, and updateWeatherAnimation keeps the previously shown status in static fields shared
 * by every caller.
 */
package unnamed;

import android.graphics.Color;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.calendar.R;
import com.jallenia.calendar.util.DateConverter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WeatherResources {
    /**
     * Single shared instance that the static skycon helpers delegate to; the class keeps no
     * per-instance state.
     */
    public static final WeatherResources INSTANCE = new WeatherResources();

    /**
     * One row of the weather table: a status key, display text, icon and background drawables, and
     * a level that doubles as the numeric weather code matched by findWeatherByCode.
     */
    public static final class WeatherStatus {
        public final String status;
        public final String desc;
        public final int iconResId;
        public final int backgroundResId;
        public final int level;

        /**
         * A null status or desc is rejected with an exception before any field is set.
         */
        public WeatherStatus(String status, String desc, int iconResId, int backgroundResId, int level) {
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(desc, "desc");
            this.status = status;
            this.desc = desc;
            this.iconResId = iconResId;
            this.backgroundResId = backgroundResId;
            this.level = level;
        }

        public String getStatus() {
            return status;
        }

        public String getDesc() {
            return desc;
        }

        public int getIconRes() {
            return iconResId;
        }

        public int getLevel() {
            return level;
        }
    }

    /**
     * One air-quality grade: a level from 1 to 6 in the table, a display name and two drawable
     * resources. Only level and name have getters, so the resource fields are read directly.
     */
    public static final class AirQualityLevel {
        public final int level;
        public final String name;
        public final int colorRes;
        public final int descRes;

        public AirQualityLevel(int level, String name, int colorRes, int descRes) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.level = level;
            this.name = name;
            this.colorRes = colorRes;
            this.descRes = descRes;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }
    }

    // The last two digits of a four-digit alert code select the severity.
    public int getAlertIconRes(String alertCode) {
        Intrinsics.checkNotNullParameter(alertCode, "code");
        // A code of any other length falls back to the same icon as level 01. A null code is
        // rejected with an exception.
        if (alertCode.length() != 4) {
            return R.drawable.change_blue;
        }

        // For example, "0903" yields "03" and so R.drawable.change; a level outside 01 to 04
        // reaches the final fallback.
        String alertLevel = alertCode.subSequence(2, 4).toString();

        if (Intrinsics.areEqual(alertLevel, "01")) {
            return R.drawable.change_blue;
        } else if (Intrinsics.areEqual(alertLevel, "02")) {
            return R.drawable.change_light;
        } else if (Intrinsics.areEqual(alertLevel, "03")) {
            return R.drawable.change;
        } else if (Intrinsics.areEqual(alertLevel, "04")) {
            return R.drawable.image_black;
        } else {
            return R.drawable.change_blue;
        }
    }

    /**
     * Each level equals its list position plus one. findWeatherByCode matches on these levels and
     * setWeatherBackground switches on the same numbers, so renumbering an entry changes both its
     * code and its background. Every entry carries the same background drawable.
     */
    public static final List<WeatherStatus> weatherStatuses = CollectionsKt.listOf(new WeatherStatus[]{
            new WeatherStatus("CLEAR_DAY", "晴", R.drawable.image_sunny_day, R.drawable.bkgd_normal, 1),
            new WeatherStatus("CLEAR_NIGHT", "晴", R.drawable.image_35, R.drawable.bkgd_normal, 2),
            new WeatherStatus("PARTLY_CLOUDY_DAY", "多云", R.drawable.image_36, R.drawable.bkgd_normal, 3),
            new WeatherStatus("PARTLY_CLOUDY_NIGHT", "多云", R.drawable.image_37, R.drawable.bkgd_normal, 4),
            new WeatherStatus("CLOUDY", "阴", R.drawable.image_38, R.drawable.bkgd_normal, 5),
            new WeatherStatus("LIGHT_HAZE", "轻度雾霾", R.drawable.image_39, R.drawable.bkgd_normal, 6),
            new WeatherStatus("MODERATE_HAZE", "中度雾霾", R.drawable.image_40, R.drawable.bkgd_normal, 7),
            new WeatherStatus("HEAVY_HAZE", "重度雾霾", R.drawable.image_41, R.drawable.bkgd_normal, 8),
            new WeatherStatus("LIGHT_RAIN", "小雨", R.drawable.image_42, R.drawable.bkgd_normal, 9),
            new WeatherStatus("MODERATE_RAIN", "中雨", R.drawable.image_moderate_rain, R.drawable.bkgd_normal, 10),
            new WeatherStatus("HEAVY_RAIN", "大雨", R.drawable.image_light_rain, R.drawable.bkgd_normal, 11),
            new WeatherStatus("STORM_RAIN", "暴雨", R.drawable.image_rain, R.drawable.bkgd_normal, 12),
            new WeatherStatus("FOG", "雾", R.drawable.image_light_snow, R.drawable.bkgd_normal, 13),
            new WeatherStatus("LIGHT_SNOW", "小雪", R.drawable.image_moderate_haze, R.drawable.bkgd_normal, 14),
            new WeatherStatus("MODERATE_SNOW", "中雪", R.drawable.image_moderate_snow, R.drawable.bkgd_normal, 15),
            new WeatherStatus("HEAVY_SNOW", "大雪", R.drawable.image_heavy_snow, R.drawable.bkgd_normal, 16),
            new WeatherStatus("STORM_SNOW", "暴雪", R.drawable.image_storm_snow, R.drawable.bkgd_normal, 17),
            new WeatherStatus("DUST", "浮尘", R.drawable.image_dust, R.drawable.bkgd_normal, 18),
            new WeatherStatus("WIND", "大风", R.drawable.image_44, R.drawable.bkgd_normal, 19),
            new WeatherStatus("SAND", "沙尘", R.drawable.image_dust, R.drawable.bkgd_normal, 20)
    });
    /**
     * Levels 1 to 6. findAirQuality falls back to a copy of the level-1 row, so an unknown level
     * displays as the best grade.
     */
    public static final List<AirQualityLevel> airQualityLevels = CollectionsKt.listOf(new AirQualityLevel[]{
            new AirQualityLevel(1, "优", R.drawable.bg_aqi_1, R.drawable.bkgd),
            new AirQualityLevel(2, "良", R.drawable.bg_aqi_2, R.drawable.btn_audit_center),
            new AirQualityLevel(3, "轻度污染", R.drawable.bg_aqi_3, R.drawable.btn_gray_selector),
            new AirQualityLevel(4, "中度污染", R.drawable.bg_aqi_4, R.drawable.btn_normal_selector),
            new AirQualityLevel(5, "重度污染", R.drawable.bg_aqi_5, R.drawable.btn_pink_selector),
            new AirQualityLevel(6, "严重污染", R.drawable.bg_aqi_6, R.drawable.btn_selector)
    });

    /**
     * Parses codes the same way as getAlertIconRes: the last two characters of a four-character
     * code pick a colour name for levels 01 to 04. Any other length or level returns the name used
     * for 01. For example, "0204" gives the fourth name.
     */
    public String getColorName(String colorCode) {
        Intrinsics.checkNotNullParameter(colorCode, "code");
        if (colorCode.length() != 4) {
            return "蓝色";
        }

        String colorLevel = colorCode.subSequence(2, 4).toString();

        if (Intrinsics.areEqual(colorLevel, "01")) {
            return "蓝色";
        } else if (Intrinsics.areEqual(colorLevel, "02")) {
            return "黄色";
        } else if (Intrinsics.areEqual(colorLevel, "03")) {
            return "橙色";
        } else if (Intrinsics.areEqual(colorLevel, "04")) {
            return "红色";
        } else {
            return "蓝色";
        }
    }

    // The first two digits of a four-digit alert code select the disaster type.
    public int getDisasterIconRes(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // A wrong-length code gets the type-01 icon. Any unlisted prefix, including "15", ends at
        // the same icon through the last branch.
        if (code.length() != 4) {
            return R.drawable.img_xi;
        }

        String prefix = code.subSequence(0, 2).toString();
        if (Intrinsics.areEqual(prefix, "01")) {
            return R.drawable.img_xi;
        } else if (Intrinsics.areEqual(prefix, "02")) {
            return R.drawable.img_xiu;
        } else if (Intrinsics.areEqual(prefix, "03")) {
            return R.drawable.img_xiv;
        } else if (Intrinsics.areEqual(prefix, "04")) {
            return R.drawable.img_xw;
        } else if (Intrinsics.areEqual(prefix, "05")) {
            return R.drawable.img_xx;
        } else if (Intrinsics.areEqual(prefix, "06")) {
            return R.drawable.img_xy;
        } else if (Intrinsics.areEqual(prefix, "07")) {
            return R.drawable.img_xz;
        } else if (Intrinsics.areEqual(prefix, "08")) {
            return R.drawable.img_y;
        } else if (Intrinsics.areEqual(prefix, "09")) {
            return R.drawable.img_y0;
        } else if (Intrinsics.areEqual(prefix, "10")) {
            return R.drawable.img_y1;
        } else if (Intrinsics.areEqual(prefix, "11")) {
            return R.drawable.img_y2;
        } else if (Intrinsics.areEqual(prefix, "12")) {
            return R.drawable.img_y3;
        } else if (Intrinsics.areEqual(prefix, "13")) {
            return R.drawable.img_y4;
        } else if (Intrinsics.areEqual(prefix, "14")) {
            return R.drawable.img_y5;
        } else if (!Intrinsics.areEqual(prefix, "16")) {
            return R.drawable.img_xi;
        } else {
            return R.drawable.img_y6;
        }
    }

    /**
     * Names the disaster type from the first two characters, using the same prefixes as
     * getDisasterIconRes (01 to 14 and 16). Any other prefix, or a code that is not four
     * characters long, gives the placeholder text also returned at the end. Keep the two methods
     * in step when adding a type.
     */
    public String getDisasterName(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        if (code.length() == 4) {
            String substring = code.subSequence(0, 2).toString();
            return Intrinsics.areEqual(substring, "01") ? "台风" : Intrinsics.areEqual(substring, "02") ? "暴雨" : Intrinsics.areEqual(substring, "03") ? "暴雪" : Intrinsics.areEqual(substring, "04") ? "寒潮" : Intrinsics.areEqual(substring, "05") ? "大风" : Intrinsics.areEqual(substring, "06") ? "沙尘暴" : Intrinsics.areEqual(substring, "07") ? "高温" : Intrinsics.areEqual(substring, "08") ? "干旱" : Intrinsics.areEqual(substring, "09") ? "雷电" : Intrinsics.areEqual(substring, "10") ? "冰雹" : Intrinsics.areEqual(substring, "11") ? "霜冻" : Intrinsics.areEqual(substring, "12") ? "大雾" : Intrinsics.areEqual(substring, "13") ? "霾" : Intrinsics.areEqual(substring, "14") ? "道路结冰" : Intrinsics.areEqual(substring, "16") ? "雷雨大风" : "暂无";
        }
        return "暂无";
    }

    /**
     * A level outside 1 to 6 gets level 1's name through findAirQuality's fallback.
     */
    public String getAirQualityName(int level) {
        return findAirQuality(level).getName();
    }

    /**
     * Gives the same result as getWeatherIconResByCode; an unknown code gives the clear-day icon
     * from the fallback entry.
     */
    public int getWeatherIconRes(int weatherCode) {
        return findWeatherByCode(weatherCode).getIconRes();
    }

    /**
     * Compares status with each table key by exact equality, so case matters and "clear_day" finds
     * nothing. With no match it returns a new fallback with an empty key, level 9999 and the
     * clear-day icon. The loop keeps scanning after a match and keeps the last one, which is the
     * only one while keys stay unique.
     */
    public WeatherStatus findWeatherByStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        WeatherStatus weatherStatus = new WeatherStatus("", "未知天气", R.drawable.image_sunny_day, R.drawable.bkgd_normal, 9999);
        for (WeatherStatus semiWeather : weatherStatuses) {
            if (Intrinsics.areEqual(status, semiWeather.getStatus())) {
                weatherStatus = semiWeather;
            }
        }
        return weatherStatus;
    }

    /**
     * Returns the entry whose level equals code. Otherwise it returns a new object whose content
     * equals the level-1 row, but not the same instance.
     */
    public AirQualityLevel findAirQuality(int code) {
        AirQualityLevel goodLevel = new AirQualityLevel(1, "优", R.drawable.bg_aqi_1, R.drawable.bkgd);
        for (AirQualityLevel airQualityLevel : airQualityLevels) {
            if (code == airQualityLevel.getLevel()) {
                goodLevel = airQualityLevel;
            }
        }

        return goodLevel;
    }

    /**
     * Odd codes 3 to 15 step clockwise from north-east: 3 is north-east, 5 east, 7 south-east, 9
     * south, 11 south-west, 13 west and 15 north-west. Every other value, including 1, 0,
     * negatives and even numbers, gives north.
     */
    public String getWindDirectionName(int direction) {
        return direction != 3 ? direction != 5 ? direction != 7 ? direction != 9 ? direction != 11 ? direction != 13 ? direction != 15 ? "北风" : "西北风" : "西风" : "西南风" : "南风" : "东南风" : "东风" : "东北风";
    }

    /**
     * Levels 2 to 6 share one icon; every other level, including 0, 1 and anything above 6, gets
     * the other.
     */
    public int getWindLevelIconRes(int level) {
        return (level == 2 || level == 3 || level == 4 || level == 5 || level == 6) ? R.drawable.yuan : R.drawable.image_16;
    }

    /**
     * Matches on the level field, so valid codes are 1 to 20; for example, 9 gives LIGHT_RAIN. Any
     * other code returns a fallback with an empty status and level 9999.
     */
    public WeatherStatus findWeatherByCode(int weatherCode) {
        WeatherStatus unknownWeather = new WeatherStatus("", "未知天气", R.drawable.image_sunny_day, R.drawable.bkgd_normal, 9999);
        for (WeatherStatus weather : weatherStatuses) {
            if (weatherCode == weather.getLevel()) {
                unknownWeather = weather;
            }
        }

        return unknownWeather;
    }

    /**
     * Gives the same result as getWeatherDescByCode.
     */
    public String getWeatherDesc(int weatherCode) {
        return findWeatherByCode(weatherCode).getDesc();
    }

    public String getWeatherDescByStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        return findWeatherByStatus(status).getDesc();
    }

    public String getWeatherDescByCode(int weatherCode) {
        return findWeatherByCode(weatherCode).getDesc();
    }

    public int getWeatherIconResByCode(int weatherCode) {
        return findWeatherByCode(weatherCode).getIconRes();
    }

    public int getWeatherLevelByStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        return findWeatherByStatus(status).getLevel();
    }

    /**
     * An unknown code gives the fallback's empty status string.
     */
    public String getWeatherStatusName(int weatherCode) {
        return findWeatherByCode(weatherCode).getStatus();
    }

    /**
     * Shared by every caller through static storage: currentStatus holds the status last passed
     * in, and lastStatus the one whose background was last applied.
     */
    public static String currentStatus = "";
    public static String lastStatus = "";

    public void updateWeatherAnimation(LottieAnimationView view, ImageView bgView, String status) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(bgView, "bgView");
        Intrinsics.checkNotNullParameter(status, "status");
        currentStatus = status;

        // Skips the refresh only when the status is unchanged and the Lottie view is still
        // animating, so a stopped or never-started view always has its background reapplied. This
        // method only queries the view; it never starts or changes it.
        if (!Intrinsics.areEqual(lastStatus, status) || !view.isAnimating()) {
            // Recorded before the background is set, so a later call with the same status while
            // the animation runs is ignored.
            lastStatus = currentStatus;
            setWeatherBackground(bgView, status);
        }
    }

    /**
     * Sets the matched entry's level as the image level, which equals the code for 1 to 20; any
     * other code sets 9999.
     */
    public void setWeatherImageLevel(ImageView imageView, int level) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        imageView.setImageLevel(findWeatherByCode(level).getLevel());
    }

    /**
     * Sets the status's table level as the image level; for example, "CLOUDY" gives 5, and an
     * unknown status gives 9999.
     */
    public void setWeatherImageLevelByStatus(ImageView imageView, String status) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        Intrinsics.checkNotNullParameter(status, "status");
        WeatherStatus condition = findWeatherByStatus(status);
        condition.getIconRes();
        imageView.setImageLevel(findWeatherByStatus(status).getLevel());
    }

    public void setWeatherBackground(ImageView imageView, String status) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        Intrinsics.checkNotNullParameter(status, "status");
        DateConverter dateConverter = DateConverter.INSTANCE;
        // Night runs from 19:00 until 07:00.
        boolean isNight = dateConverter.getHour(0) >= 19 || dateConverter.getHour(0) < 7;
        // An unknown status yields 9999 and lands in the default branch, as do the clear levels 1
        // and 2.
        int weatherLevel = getWeatherLevelByStatus(status);
        // Clears any background colour to fully transparent, so only the chosen image shows.
        imageView.setBackgroundColor(Color.parseColor("#00000000"));

        // For example, "LIGHT_RAIN" is level 9 and shows rain_normal at 21:00 but rain_normal_day
        // at 10:00. Level 5, levels 6 to 8, and levels 13, 18 and 20 get the same drawable by day
        // and by night.
        if (isNight) {
            switch (weatherLevel) {
                case 3:
                case 4:
                    imageView.setImageResource(R.drawable.bg_cloudy);
                    return;
                case 5:
                    imageView.setImageResource(R.drawable.rain_lightning);
                    return;
                case 6:
                case 7:
                case 8:
                case 13:
                case 18:
                case 20:
                    imageView.setImageResource(R.drawable.circle_gray);
                    return;
                case 9:
                case 10:
                    imageView.setImageResource(R.drawable.rain_normal);
                    return;
                case 11:
                case 12:
                    imageView.setImageResource(R.drawable.rain_normal);
                    return;
                case 14:
                case 15:
                    imageView.setImageResource(R.drawable.snow_normal);
                    return;
                case 16:
                case 17:
                    imageView.setImageResource(R.drawable.snow_normal);
                    return;
                case 19:
                    imageView.setImageResource(R.drawable.bg_cloudy);
                    return;
                default:
                    imageView.setImageResource(R.drawable.bg_cloudy);
                    return;
            }
        } else {
            switch (weatherLevel) {
                case 3:
                case 4:
                    imageView.setImageResource(R.drawable.bg_normal);
                    return;
                case 5:
                    imageView.setImageResource(R.drawable.rain_lightning);
                    return;
                case 6:
                case 7:
                case 8:
                case 13:
                case 18:
                case 20:
                    imageView.setImageResource(R.drawable.circle_gray);
                    return;
                case 9:
                case 10:
                    imageView.setImageResource(R.drawable.rain_normal_day);
                    return;
                case 11:
                case 12:
                    imageView.setImageResource(R.drawable.rain_normal_day);
                    return;
                case 14:
                case 15:
                    imageView.setImageResource(R.drawable.snow_normal_day);
                    return;
                case 16:
                case 17:
                    imageView.setImageResource(R.drawable.snow_normal_day);
                    return;
                case 19:
                    imageView.setImageResource(R.drawable.bg_sunny);
                    return;
                default:
                    imageView.setImageResource(R.drawable.bg_sunny);
                    return;
            }
        }
    }
    // Text and icons by skycon status key ("CLEAR_DAY") or skycon number (1..20), and AQI level.
    public static String getSkyconText(String status) {
        return INSTANCE.getWeatherDescByStatus(status);
    }

    public static String getSkyconNumText(int weatherCode) {
        return INSTANCE.getWeatherDescByCode(weatherCode);
    }

    /**
     * A level outside 1 to 6 reads as level 1.
     */
    public static String getAqiText(int level) {
        return INSTANCE.getAirQualityName(level);
    }

    /**
     * findWeatherByStatus rejects a null status with an exception; an unknown status shows the
     * clear-day icon.
     */
    public static void setSkyconIcon(ImageView imageView, String status) {
        imageView.setImageResource(INSTANCE.findWeatherByStatus(status).getIconRes());
    }

    /**
     * A code outside 1 to 20 shows the clear-day fallback icon.
     */
    public static void setSkyconNumIcon(ImageView imageView, int weatherCode) {
        imageView.setImageResource(INSTANCE.getWeatherIconResByCode(weatherCode));
    }
}
