/*
 * Binds eighteen views of one layout that has no status bar view. The order is a header (back
 * ImageView, city TextView, weather ImageView, two temperature TextViews), an air quality block of
 * TextViews around a View line, four rows each pairing a TextView with a ProgressBar, and a
 * RecyclerView last. Every field is assigned by its position in the constructor's ID list, so that
 * list and the indices 0 to 17 must stay aligned.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivityWeatherDetailBinding extends MappedBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final TextView tvMaxTemperature;

  @NonNull
  public final TextView tvMinTemperature;

  @NonNull
  public final TextView tvAirQuality;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final View viewAqiLine;

  @NonNull
  public final TextView tvAqiDesc;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final ProgressBar pbWind;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final ProgressBar pbHumidity;

  @NonNull
  public final TextView tvUltraviolet;

  @NonNull
  public final ProgressBar pbUltraviolet;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final ProgressBar pbPercent;

  @NonNull
  public final RecyclerView rvDaily;

  public ActivityWeatherDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The four TextView and ProgressBar pairs occupy indices 9 to 16 in strict alternation, with
    // text at odd and bar at even positions; one inserted or dropped ID here would misalign every
    // later pair and rvDaily at 17.
    super(component, root, R.id.iv_back, R.id.tv_city, R.id.iv_weather, R.id.tv_max_temperature,
        R.id.tv_min_temperature, R.id.tv_air_quality, R.id.tv_aqi, R.id.view_aqi_line,
        R.id.tv_aqi_desc, R.id.tv_wind, R.id.pb_wind, R.id.tv_humidity, R.id.pb_humidity,
        R.id.tv_ultraviolet, R.id.pb_ultraviolet, R.id.tv_percent, R.id.pb_percent, R.id.rv_daily);
    ivBack = view(0);
    tvCity = view(1);
    ivWeather = view(2);
    tvMaxTemperature = view(3);
    tvMinTemperature = view(4);
    tvAirQuality = view(5);
    tvAqi = view(6);
    viewAqiLine = view(7);
    tvAqiDesc = view(8);
    tvWind = view(9);
    pbWind = view(10);
    tvHumidity = view(11);
    pbHumidity = view(12);
    tvUltraviolet = view(13);
    pbUltraviolet = view(14);
    tvPercent = view(15);
    pbPercent = view(16);
    rvDaily = view(17);
  }
}
