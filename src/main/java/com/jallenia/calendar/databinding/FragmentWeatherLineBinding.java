/*
 * Binds seventeen entries of one layout. A city TextView and a NestedScrollView come first, then a
 * run of TextViews, then two RecyclerViews with a LinearLayout between them, and finally two
 * nested sub-layouts. Plain views come from view and nested layouts from included, all addressed
 * by position in the ID list.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

/** Binding of layout fragment_weather_line. */
public class FragmentWeatherLineBinding extends MappedBinding {
    @NonNull
    public final TextView tvCity;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView tvWeatherDesc;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvAirQuality;

    @NonNull
    public final TextView tvWindDirection;

    @NonNull
    public final TextView tvWindLevel;

    @NonNull
    public final TextView tvHumidity;

    @NonNull
    public final TextView tvUltraviolet;

    @NonNull
    public final TextView tvPressure;

    @NonNull
    public final TextView tvVisibility;

    @NonNull
    public final TextView tvSunTime;

    @NonNull
    public final RecyclerView rvRecent15;

    @NonNull
    public final LinearLayout futureWeatherContainer;

    @NonNull
    public final RecyclerView rvFutureWeather;

    @NonNull
    public final IncludeCalendarDateBinding lifeInfo;

    @NonNull
    public final IncludeFortyTrendBinding fortyTrend;

    public FragmentWeatherLineBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Indices 2 to 11 are ten consecutive TextViews, so misordering IDs within that run still
        // compiles and runs but puts text into the wrong view with no type error to flag it.
        super(component, root, R.id.tv_city, R.id.nested_scroll_view, R.id.tv_weather_desc, R.id.tv_temperature, R.id.tv_air_quality, R.id.tv_wind_direction, R.id.tv_wind_level, R.id.tv_humidity, R.id.tv_ultraviolet, R.id.tv_pressure, R.id.tv_visibility, R.id.tv_sun_time, R.id.rv_recent15, R.id.future_weather_container, R.id.rv_future_weather, R.id.life_info, R.id.forty_trend);
        tvCity = view(0);
        nestedScrollView = view(1);
        tvWeatherDesc = view(2);
        tvTemperature = view(3);
        tvAirQuality = view(4);
        tvWindDirection = view(5);
        tvWindLevel = view(6);
        tvHumidity = view(7);
        tvUltraviolet = view(8);
        tvPressure = view(9);
        tvVisibility = view(10);
        tvSunTime = view(11);
        rvRecent15 = view(12);
        futureWeatherContainer = view(13);
        rvFutureWeather = view(14);
        // lifeInfo reuses IncludeCalendarDateBinding and fortyTrend is an
        // IncludeFortyTrendBinding; both are nested bindings obtained with included, so their
        // child views are reached through these fields.
        lifeInfo = included(15);
        fortyTrend = included(16);
    }
}
