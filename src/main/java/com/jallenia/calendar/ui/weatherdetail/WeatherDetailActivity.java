/*
 * Shows one location's daily weather as a horizontal strip of days above a panel for the selected
 * day. loadData reads the location from the extras and shows any passed max/min temperatures. It
 * then rebuilds the day strip from home weather JSON cached under the area code and requests the
 * detail for day 1. Tapping a day requests the detail for that position. The view model's
 * selected-day LiveData drives bindDayWeather, which fills the temperature, wind, humidity, UV,
 * icon, air quality and AQI marker. windProgress supplies the ratio for both the wind bar and the
 * AQI marker position.
 */
package com.jallenia.calendar.ui.weatherdetail;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallenia.ad.util.ReSplashHelper;
import com.jallenia.base.data.bean.AirInfoBean;
import com.jallenia.base.data.bean.HomeWeatherTotalData;
import com.jallenia.base.data.bean.TemperatureInfoBean;
import com.jallenia.base.data.bean.WeatherCurrentDetailBean;
import com.jallenia.base.data.bean.WeatherDailyBeanV2;
import com.jallenia.base.data.bean.WeatherHomeBean;
import com.jallenia.base.data.bean.WindInfoBean;
import com.jallenia.base.util.CacheUtil;
import com.jallenia.base.util.TimeUtil;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.weatherdetail.viewmodel.WeatherDetailViewModel;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

import com.gyf.immersionbar.ImmersionBar;
import kotlin.text.StringsKt;
import com.jallenia.calendar.ui.weatherdetail.adapter.WeatherDetailDateAdapter;
import com.jallenia.calendar.databinding.ActivityWeatherDetailBinding;
import unnamed.WeatherResources;

/**
 * 天气详情页面
 */
public final class WeatherDetailActivity extends AdBaseActivity<WeatherDetailViewModel, ActivityWeatherDetailBinding> {
    /**
     * Adapter for the horizontal day strip; it is created empty in initView and filled in
     * loadData.
     */
    public WeatherDetailDateAdapter dailyAdapter;

    /**
     * Location read from the extras in loadData; the same values are reused for every day request,
     * including taps.
     */
    public String city = "";
    public int code;
    public String lon = "";
    public String lat = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather_detail;
    }

    @Override
    public void initDataObserver() {
        // Each selected day delivered by the view model redraws the detail panel.
        getMViewModel().getSelectedDaily().observe(this, this::bindDayWeather);

        getMViewModel().getCurrentWeather().observe(this, WeatherDetailActivity::onCurrentWeather);
    }

    private static void onCurrentWeather(WeatherCurrentDetailBean weatherCurrentDetailBean) {

    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        getMDataBinding().ivBack.setOnClickListener(v -> onBackClicked());

        // Starts empty; loadData supplies the list later through setNewInstance.
        dailyAdapter = new WeatherDetailDateAdapter(new ArrayList<>());
        getMDataBinding().rvDaily.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        getMDataBinding().rvDaily.setAdapter(dailyAdapter);
        if (dailyAdapter != null) {
            dailyAdapter.setOnItemClickListener((adapter, view, position) -> onDailyItemClick(adapter, position));
        }
    }

    @Override
    public void loadData() {
        city = String.valueOf(getIntent().getExtras() == null ? null : getIntent().getExtras().getString("city"));
        // code falls back to 0 when the intent has no extras; it serves both as the cache key and
        // as the area id in the request below.
        code = (getIntent().getExtras() == null ? 0 : getIntent().getExtras().getInt("code"));
        String lonExtra = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("lon");
        lon = (lonExtra == null ? "" : lonExtra);
        String latExtra = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("lat");
        lat = (latExtra == null ? "" : latExtra);

        // Temperatures passed by the caller are shown at once, before any network result;
        // bindDayWeather later overwrites them with a degree sign.
        Integer maxNum = getIntent().getExtras() == null ? null : getIntent().getExtras().getInt("maxTemperature");
        Integer minNum = getIntent().getExtras() == null ? null : getIntent().getExtras().getInt("minTemperature");

        if (maxNum != null) {
            getMDataBinding().tvMaxTemperature.setText(maxNum.toString());
        }
        if (minNum != null) {
            getMDataBinding().tvMinTemperature.setText(minNum.toString());
        }

        if (lon == null || lat == null)
            return;

        getMDataBinding().tvCity.setText(city);
        // The cached home weather JSON is stored under the area code as text; without it the
        // method stops before building the strip or requesting details.
        String result = CacheUtil.INSTANCE.getSharedPreferences(String.valueOf(code));
        if (TextUtils.isEmpty(result))
            return;
        HomeWeatherTotalData data = new Gson().fromJson(result, HomeWeatherTotalData.class);
        if (data == null)
            return;
        // A fresh container with an empty list is installed first, so each load replaces the strip
        // instead of appending to the previous days.
        getMViewModel().getDailyWeather().setValue(new WeatherDailyBeanV2());
        if (getMViewModel().getDailyWeather().getValue() != null)
            getMViewModel().getDailyWeather().getValue().setWeatherDailyList(new ArrayList<>());
        // Each cached day becomes a strip item that carries only its morning sky code.
        for (WeatherHomeBean.ItemDailyBean dailyBean : data.getWeatherHomeBean().getWeatherDailyList()) {
            WeatherDailyBeanV2.ItemWeatherDailyBeanV2 weatherDailyBeanV2 = new WeatherDailyBeanV2.ItemWeatherDailyBeanV2();
            weatherDailyBeanV2.setMorningSkyconNum(dailyBean.getMorningSkyconNum());
            ArrayList<WeatherDailyBeanV2.ItemWeatherDailyBeanV2> tList = getMViewModel().getDailyWeather().getValue() == null
                    ? null
                    : getMViewModel().getDailyWeather().getValue().getWeatherDailyList();
            tList.add(weatherDailyBeanV2);
        }

        if (dailyAdapter != null) {
            dailyAdapter.setNewInstance(getMViewModel().getDailyWeather().getValue() == null
                    ? null
                    : getMViewModel().getDailyWeather().getValue().getWeatherDailyList());
        }

        getMDataBinding().tvCity.setText(city);

        // Requests day position 1 first, the same index a tap on the second strip item would send.
        getMViewModel().getDailyWeatherDetail(String.valueOf(code), lon, lat, 1);
    }

    private void onBackClicked() {
        finish();
    }

    private void onDailyItemClick(BaseQuickAdapter<?, ?> adapter, int position) {
        // The tapped adapter position is used directly as the day index for the request.
        getMViewModel().getDailyWeatherDetail(String.valueOf(code), lon, lat, position);
    }

    private void bindDayWeather(WeatherDailyBeanV2.ItemWeatherDailyBeanV2 dayWeather) {
        // Every day item in the strip is redrawn whenever a new day arrives.
        if (dailyAdapter != null) {
            dailyAdapter.notifyDataSetChanged();
        }

        TemperatureInfoBean temperatureInfo = new TemperatureInfoBean();
        temperatureInfo.max = dayWeather.getMaxTemperature();
        temperatureInfo.min = dayWeather.getMinTemperature();
        getMDataBinding().tvMaxTemperature.setText(temperatureInfo.max + "°");
        getMDataBinding().tvMinTemperature.setText(temperatureInfo.min + "°");

        // 风
        WindInfoBean windInfo = new WindInfoBean();
        windInfo.maxSpeed = String.valueOf(dayWeather.getMaxWind());
        windInfo.minSpeed = String.valueOf(dayWeather.getMinWind());
        WeatherResources weatherRes = WeatherResources.INSTANCE;
        windInfo.directionDesc = weatherRes.getWindDirectionName(dayWeather.getWindDescNum());
        // A level above 0 shows the direction, the level and "级", with the bar at level/15. For
        // example, level 3 gives 0.2, so progress 20, and level 18 is capped at 15, giving 100. A
        // level of 0 or below shows "微风" and a fixed bar of 5.
        if (dayWeather.getMaxWind() > 0) {
            getMDataBinding().tvWind.setText("" + windInfo.directionDesc + dayWeather.getMaxWind() + "级");

            getMDataBinding().pbWind.setProgress((int) (windProgress(dayWeather.getMaxWind(), 15) * 100));
        } else {
            getMDataBinding().tvWind.setText(windInfo.directionDesc + "微风");
            getMDataBinding().pbWind.setProgress(5);
        }

        getMDataBinding().tvHumidity.setText(dayWeather.getHumidity());

        // Text that is no number is shown as 0.
        getMDataBinding().pbHumidity.setProgress(StringsKt.toIntOrNull(dayWeather.getHumidity()) == null ? 0 : StringsKt.toIntOrNull(dayWeather.getHumidity()));

        getMDataBinding().tvPercent.setText("40%");
        getMDataBinding().pbPercent.setProgress(40);

        getMDataBinding().tvUltraviolet.setText(dayWeather.getUltraviolet());
        int progress = 0;
        // Maps the five UV words to bar values from 10 to 90 in steps of 20; any other text leaves
        // the bar at 0.
        switch (dayWeather.getUltraviolet()) {
            case "最弱":
                progress = 10;
                break;

            case "弱":
                progress = 30;
                break;

            case "中等":
                progress = 50;
                break;

            case "强":
                progress = 70;
                break;

            case "很强":
                progress = 90;
                break;
        }
        getMDataBinding().pbUltraviolet.setProgress(progress);

        // The weather icon uses the day's morning sky code.
        getMDataBinding().ivWeather.setImageResource(weatherRes.getWeatherIconResByCode(dayWeather.getMorningSkyconNum()));

        AirInfoBean airInfo = new AirInfoBean();
        airInfo.aqi = dayWeather.getAirQualityNum();
        airInfo.aqiEnum = dayWeather.getAirQuality();
        // The air quality name comes from the quality code, while aqi keeps the number text shown
        // beside it.
        airInfo.description = weatherRes.getAirQualityName(dayWeather.getAirQuality());

        getMDataBinding().tvAirQuality.setText("空气质量：" + airInfo.description);
        getMDataBinding().tvAqiDesc.setText(airInfo.description + " " + airInfo.aqi);

        getMDataBinding().tvAqi.setText(airInfo.aqi);

        String aqi = airInfo.aqi;

        // Non-numeric AQI text places the marker at the start of the line.
        updateAqiIndicator(StringsKt.toIntOrNull(aqi) == null ? 0 : StringsKt.toIntOrNull(aqi));
    }

    /**
     * Returns windLevel divided by maxWindLevel as a float. windLevel is first capped at
     * maxWindLevel, and the division is rounded to 7 significant digits (DECIMAL32). Values below
     * 0 are not capped. The wind bar calls it with a max of 15 and the AQI marker with a max of
     * 500.
     */
    public final float windProgress(int windLevel, int maxWindLevel) {
        // 进度
        BigDecimal bigDecimal250 = new BigDecimal(windLevel > maxWindLevel ? maxWindLevel : windLevel);//分子
        BigDecimal bigDecimal200 = new BigDecimal(maxWindLevel);//分母
        // 执行除法运算
        return bigDecimal250.divide(bigDecimal200, MathContext.DECIMAL32).floatValue();
    }

    public final void updateAqiIndicator(int aqi) {
        // 设置AQI标识位置
        int lineWidth = getMDataBinding().viewAqiLine.getWidth();
        getMDataBinding().tvAqi.setTranslationX(lineWidth * windProgress(aqi, 500));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped during a re-splash; otherwise today's date is stored as the last resume date.
        if (ReSplashHelper.INSTANCE.isReSplash()) {
            return;
        }
        setLastResumeDate(TimeUtil.INSTANCE.getCurrDayString());
    }
}
