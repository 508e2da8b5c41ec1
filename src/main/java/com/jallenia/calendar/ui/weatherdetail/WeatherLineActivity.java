/*
 * Hosts a WeatherLineFragment for one location. initView reads the city, coordinates and area code
 * from the intent and places a new fragment built from them in the content frame. The activity
 * itself loads and observes nothing.
 */
package com.jallenia.calendar.ui.weatherdetail;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jallenia.base.base.BaseViewModel;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.weatherdetail.fragment.WeatherLineFragment;

import com.jallenia.calendar.databinding.ActivityWeatherLineBinding;

public final  class WeatherLineActivity extends AdBaseActivity<BaseViewModel<?>, ActivityWeatherLineBinding> {
    public String city = "";
    public String lon = "";
    public String lat = "";
    public int code = 0;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_weather_line;
    }

    @Override
    public void initDataObserver() {

    }

    @Override
    public void initView() {
        city = String.valueOf(getIntent().getStringExtra("city"));
        lon = String.valueOf(getIntent().getStringExtra("lon"));
        lat = String.valueOf(getIntent().getStringExtra("lat"));
        // The area code defaults to 0 when the extra is missing.
        code = getIntent().getIntExtra("code", 0);

        FragmentManager fragmentManager = getSupportFragmentManager();
        
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in fl_content, so the frame holds a single
        // fragment.
        transaction.replace(R.id.fl_content, WeatherLineFragment.Companion.newInstance(city, code, lon, lat));
        transaction.commit();
    }
}
