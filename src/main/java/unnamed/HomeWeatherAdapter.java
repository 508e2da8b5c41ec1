/*
 * Binds the multi-type home weather list. The constructor maps item types 0 to 6 to layouts, and
 * convert sends each item to a binder that reads the shared weatherData and returns early when the
 * part it needs is null. The top, middle and bottom ad slots pair a container captured in
 * bindAdSlot with the last ad stored by the matching load method, so an ad is attached whichever
 * of the two runs second. refreshAds reloads all three slots at most once per 30 seconds, measured
 * from lastAdTime. Click handlers log analytics events and open detail screens with the selected
 * place's name, code and coordinates, and the ad code casts the context to AdBaseActivity and
 * Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallenia.ad.R;
import com.jallenia.ad.listener.FeedAdListener;
import com.jallenia.base.data.bean.FortyDayTrendBean;
import com.jallenia.base.data.bean.HomeWeatherItemData;
import com.jallenia.base.data.bean.HomeWeatherTotalData;
import com.jallenia.base.data.bean.LifeInfoBean;
import com.jallenia.base.data.bean.MyAddressBean;
import com.jallenia.base.data.bean.WeatherDailyBeanV2;
import com.jallenia.base.data.bean.WeatherHomeBean;
import com.jallenia.base.util.LogUtil;
import com.jallenia.base.util.ToastUtil;
import com.jallenia.base.util.ViewUtil;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.ui.weather.adapter.HomeWeatherLineAdapter;
import com.jallenia.calendar.ui.weather.adapter.LifeStatusAdapter;
import com.jallenia.calendar.ui.weather.adapter.RecentWeatherLineAdapterV2;
import com.jallenia.calendar.util.Analytics;
import com.jallenia.calendar.util.UmengEventUtil;
import com.jallenia.calendar.ui.my.activity.FeedbackActivity;
import com.jallenia.calendar.ui.weatherdetail.FortyWeatherActivity;
import com.jallenia.calendar.ui.weatherdetail.LifeDetailActivity;
import com.jallenia.calendar.ui.weatherdetail.WeatherDetailActivity;
import com.jallenia.calendar.ui.weatherdetail.WeatherLineActivity;
import com.jallenia.calendar.ui.weatherdetail.WeatherWarningActivity;
import com.jallenia.calendar.weight.SunAnimationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class HomeWeatherAdapter extends BaseMultiItemQuickAdapter<HomeWeatherItemData, BaseViewHolder> {

    /**
     * Latest ad loaded for each slot, stored by its load callback or setter; bindAdSlot
     * re-attaches it whenever that slot's row is bound again, so a rebound row shows it without a
     * new request.
     */
    public GMNativeAd topAd;
    public GMNativeAd midAd;
    public GMNativeAd bottomAd;

    /**
     * SystemClock.elapsedRealtime() in milliseconds, set when a top ad request starts and again
     * when the top ad renders; refreshAds compares against it, and mid and bottom loads never
     * update it.
     */
    public long lastAdTime ;

    /**
     * Replaced by a new instance on every bind of the future-weather row; computeTemperatureRange
     * writes its bounds into whichever instance is current at that moment.
     */
    public HomeWeatherLineAdapter futureWeatherAdapter;

    public RecentWeatherLineAdapterV2 dailyForecastAdapter;

    public LifeStatusAdapter lifeIndexAdapter;

    public final FragmentManager fragmentManager;

    /**
     * Views captured from the ad rows in bindAdSlot; each stays null until its row is bound, and
     * the load callbacks and show/hide helpers skip a null container.
     */
    public LinearLayout topAdContainer;
    public LinearLayout midAdContainer;
    public LinearLayout bottomAdContainer;
    /**
     * Single source for every binder and click handler; each of them returns or does nothing when
     * this is null, so rows bound before it is set stay empty.
     */
    public HomeWeatherTotalData weatherData;

    /**
     * Type ids here must match HomeWeatherItemData.getItemType(): 0 realtime, 1 ad slot, 2 future
     * weather, 3 daily forecast, 4 forty-day trend, 5 life index, 6 sun and moon; the base adapter
     * starts with no data.
     */
    public HomeWeatherAdapter(@NonNull FragmentManager fragmentManager) {
        super(null);
        this.fragmentManager = fragmentManager;
        addItemType(0, R.layout.item_new_main_weather);
        addItemType(1, R.layout.item_home_ad);
        addItemType(2, R.layout.item_home_future);
        addItemType(3, R.layout.item_home_daily);
        addItemType(4, R.layout.item_home_fortyday);
        addItemType(5, R.layout.item_home_life);
        addItemType(6, R.layout.item_home_sunandmoon);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, HomeWeatherItemData itemWeather) {
        switch ( itemWeather.getItemType() ) {
            case 0 :
                bindRealtime(baseViewHolder);
                break;
            case 1 :
                bindAdSlot(baseViewHolder, itemWeather);
                break;
            case 2:
                bindFutureWeather(baseViewHolder);
                break;
            case 3:
                bindDailyForecast(baseViewHolder);
                break;
            case 4:
                bindTrendText(baseViewHolder);
                break;
            case 5:
                bindLifeIndex(baseViewHolder);
                break;
            case 6:
                bindSunMoon(baseViewHolder);
                break;
            default:break;
        }
    }


    /**
     * Records the request time before loading so a refreshAds call made while this request is
     * still pending falls inside the 30 second window and doesn't start another.
     */
    public final void loadTopAd() {
        this.lastAdTime = SystemClock.elapsedRealtime();

        // Requires the adapter's context to be an AdBaseActivity; any other context throws
        // ClassCastException here, and loadMidAd and loadBottomAd make the same cast.
        AdBaseActivity activity = (AdBaseActivity) getContext();
        activity.loadFeedAd(activity, this.topAdContainer, new FeedAdListener() {
            @Override
            public void onRequestExceedLimit(int errCode) {
                FeedAdListener.DefaultImpls.onRequestExceedLimit(this, errCode);
            }

            @Override
            public void onBeforeAdRequest(int adCount) {
                FeedAdListener.DefaultImpls.onBeforeAdRequest(this, adCount);
            }

            @Override
            public void onRenderFail(@Nullable View adView) {
                FeedAdListener.DefaultImpls.onRenderFail(this, adView);
            }

            @Override
            public void onRenderSuccess(@NonNull View adView) {
                // Restarts the refresh window from the moment the top ad is actually rendered, not
                // only from when it was requested.
                lastAdTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onAdClick() {
                FeedAdListener.DefaultImpls.onAdClick(this);
            }

            @Override
            public void onAdPeekFromPool() {
                FeedAdListener.DefaultImpls.onAdPeekFromPool(this);
            }

            @Override
            public void onSingleLoaded(@NonNull final GMNativeAd ad) {
                // The ad is stored even when the container is still null, so bindAdSlot can attach
                // it once the top row is bound.
                topAd = ad;

                if (topAdContainer != null) {
                    topAdContainer.removeAllViews();
                }

                // An Android view can have only one parent, so the express view is detached from
                // any earlier container before being added here; otherwise addView would throw.
                ViewUtil.INSTANCE.removeFromParent(ad.getExpressView());
                if (topAdContainer != null) {
                    topAdContainer.addView(ad.getExpressView());
                }
                LinearLayout adContainer1 = topAdContainer;
                if (adContainer1 != null) {
                    ViewUtil.INSTANCE.show(adContainer1);
                    // The dislike callback is attached only once the ad sits in a non-null
                    // container, since choosing a reason clears and hides that container.
                    bindDislike(ad, adContainer1);
                }
            }

            @Override
            public void onDislike() {
                FeedAdListener.DefaultImpls.onDislike(this);
            }

            @Override
            public void onAdShow() {
                FeedAdListener.DefaultImpls.onAdShow(this);
            }

            @Override
            public void onAdLoadedFail() {
                FeedAdListener.DefaultImpls.onAdLoadedFail(this);
            }

        }, "", false);
    }

    /**
     * Called for type 1 rows; the item's position decides which slot the row's ll_ad container
     * belongs to.
     */
    public final void bindAdSlot(@NonNull BaseViewHolder baseViewHolder, @NonNull HomeWeatherItemData itemWeather) {
        String.valueOf(itemWeather.getPosition());
        LinearLayout adContainer = baseViewHolder.getView(R.id.ll_ad);
        // Positions 1, 4 and 7 map to the top, middle and bottom slots; any other position
        // captures nothing and leaves the container as inflated.
        switch (itemWeather.getPosition()) {
            case 1 : // top
                this.topAdContainer = adContainer;
                GMNativeAd gmNativeAd1 = this.topAd;
                if ( gmNativeAd1 != null ) {
                    adContainer.removeAllViews();
                    // Same single-parent rule as in the load callbacks: the ad view may still be
                    // inside a recycled or older container.
                    ViewUtil.INSTANCE.removeFromParent(gmNativeAd1.getExpressView());
                    adContainer.addView(gmNativeAd1.getExpressView());
                    ViewUtil.INSTANCE.show(adContainer);
                }
                break;
            case 4 : // mid
                this.midAdContainer = adContainer;
                GMNativeAd gmNativeAd2 = this.midAd;
                if (gmNativeAd2 != null) {
                    adContainer.removeAllViews();
                    ViewUtil.INSTANCE.removeFromParent(gmNativeAd2.getExpressView());
                    adContainer.addView(gmNativeAd2.getExpressView());
                    ViewUtil.INSTANCE.show(adContainer);
                }
                break;
            case 7:
                this.bottomAdContainer = adContainer;
                GMNativeAd gmNativeAd3 = this.bottomAd;
                if (gmNativeAd3 != null) {
                    adContainer.removeAllViews();
                    ViewUtil.INSTANCE.removeFromParent(gmNativeAd3.getExpressView());
                    adContainer.addView(gmNativeAd3.getExpressView());
                    ViewUtil.INSTANCE.show(adContainer);
                }
                break;
        }

    }

    /**
     *  每日预报列表
     * @param helper BaseViewHolder
     */
    public final void bindDailyForecast(BaseViewHolder helper) {
        // The listener is set before the data checks, so the link works even while data is
        // missing; openWeatherLine does its own null checks.
        helper.getView(R.id.tv_look_line).setOnClickListener(view -> openWeatherLine());
        if (weatherData == null) return;
        WeatherHomeBean weatherHomeBean = weatherData.getWeatherHomeBean();
        if (weatherHomeBean == null) {
            return;
        }
        // A fresh adapter is built on each bind, replacing the field's previous instance and its
        // click listener.
        dailyForecastAdapter =new RecentWeatherLineAdapterV2(new ArrayList<>());
        if ( dailyForecastAdapter != null ) {
            dailyForecastAdapter.setOnItemClickListener((adapter, view, position) -> onFifteenWeatherTabClick(adapter, view, position));
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler_forecast);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(helper.itemView.getContext(),LinearLayoutManager.HORIZONTAL,false);
        // Lets the horizontal list lay out its first seven items ahead of time when the row is
        // nested in the outer list.
        linearLayoutManager.setInitialPrefetchItemCount(7);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(dailyForecastAdapter);
        if ( dailyForecastAdapter != null ) {
            // The high and low line bounds are passed in before the data so the rows are drawn
            // against the bounds of this data set.
            dailyForecastAdapter.setHighLineMax(weatherHomeBean.getMaxTop());
        }
        if (dailyForecastAdapter != null) {
            dailyForecastAdapter.setHighLineMin(weatherHomeBean.getMinTop());
        }
        if (dailyForecastAdapter != null) {
            dailyForecastAdapter.setLowLineMax(weatherHomeBean.getMaxBottom());
        }
        if (dailyForecastAdapter != null) {
            dailyForecastAdapter.setLowLineMin(weatherHomeBean.getMinBottom());
        }
        if (dailyForecastAdapter != null) {
            dailyForecastAdapter.setNewInstance(weatherHomeBean.getWeatherDailyList());
        }
        if (dailyForecastAdapter != null) {
            dailyForecastAdapter.notifyItemInserted(0);
        }
    }

    /**
     *  40天趋势
     * @param helper BaseViewHolder
     */
    public final void bindTrendText(BaseViewHolder helper) {
        if (weatherData == null) return;
        FortyDayTrendBean day50Trend = weatherData.getFortyDayTrendBean();
        if (day50Trend == null) return;

        // The four branches cover every zero/non-zero pair of drop and rise days: both zero shows
        // the average temperature, e.g. drop 3 and rise 5 gives "3天降温/5天升温", and drop 2 with rise
        // 0 gives "2天降温".
        if (day50Trend.getDropTempDay() == 0 && day50Trend.getUpTempDay() == 0) {
            helper.setText(R.id.tv_trem, "平均温度" + day50Trend.getAvgTemp());
        } else if (day50Trend.getDropTempDay() != 0 && day50Trend.getUpTempDay() != 0) {
            helper.setText(R.id.tv_trem, day50Trend.getDropTempDay() + "天降温" + "/" + day50Trend.getUpTempDay() + "天" + "升温");
        } else if (day50Trend.getDropTempDay() != 0 && day50Trend.getUpTempDay() == 0) {
            helper.setText(R.id.tv_trem, day50Trend.getDropTempDay() + "天降温");
        } else if (day50Trend.getUpTempDay() != 0 && day50Trend.getDropTempDay() == 0) {
            helper.setText(R.id.tv_trem, day50Trend.getUpTempDay() + "天" + "升温");
        }

        //天气雨雪
        if (day50Trend.getRainDay() == 0) {
            // A rain day count of zero shows the no-rain-or-snow text; otherwise e.g. 4 gives
            // "4天降雨".
            helper.setText(R.id.tv_rain, "无雨雪天");
        } else {
            helper.setText(R.id.tv_rain, day50Trend.getRainDay() + "天" + "降雨");
        }
        // The whole card opens the forty-day screen; openFortyWeather needs a selected place or
        // does nothing.
        helper.getView(R.id.cl_forty_day).setOnClickListener(view -> openFortyWeather());
    }

    /**
     * Fills a 4-column grid with the realtime life list, after tagging each entry with its
     * analytics key.
     */
    public final void bindLifeIndex( BaseViewHolder helper ) {
        if (weatherData == null) return;
        WeatherHomeBean weatherHomeBean = weatherData.getWeatherHomeBean();
        if (weatherHomeBean == null) {
            return;
        }
        WeatherHomeBean.RealTimeBean realtime = weatherHomeBean.getRealtimeData();
        if (realtime == null) return;
        lifeIndexAdapter = new LifeStatusAdapter(new ArrayList<>());
        RecyclerView lifeIndexRecyclerView = helper.getView(R.id.rv_life);
        lifeIndexRecyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 4));
        if (lifeIndexAdapter != null) {
            lifeIndexAdapter.setOnItemClickListener((adapter, view, position) -> onLifeItemClick(adapter, view, position));
        }
        LifeInfoBean itemLifeIndexBean;
        // Keys are assigned by index: entry i gets umengKeys()[i]; entries beyond the key array's
        // length are left with whatever key they already carry.
        for ( int i = 0, size = realtime.getLifeList().size(); i < size; i++) {
            if ( i < UmengEventUtil.INSTANCE.umengKeys().length ) {
                itemLifeIndexBean = realtime.getLifeList().get(i);
                itemLifeIndexBean.setUmengKey(UmengEventUtil.INSTANCE.umengKeys()[i]);
            }
        }
        lifeIndexRecyclerView.setAdapter(lifeIndexAdapter);
        if (lifeIndexAdapter != null) {
            // The same list that was just tagged is handed to the adapter, and onLifeItemClick
            // looks up the clicked position in that same list, so both use one order.
            lifeIndexAdapter.setNewInstance(realtime.getLifeList());
        }
    }

    /**
     * The sun and moon times are treated as epoch milliseconds and shown as 24-hour "HH:mm" in the
     * device's default time zone.
     */
    public final void bindSunMoon(BaseViewHolder helper) {
        if (weatherData == null) return;
        WeatherHomeBean weatherHomeBean = weatherData.getWeatherHomeBean();
        if (weatherHomeBean == null) {
            return;
        }
        long realTime = System.currentTimeMillis();
        SimpleDateFormat hourMin = new SimpleDateFormat("HH:mm");
        long sunRiseTime = weatherHomeBean.getSunrise();
        long sunSetTime = weatherHomeBean.getSunset();
        SunAnimationView sunView = helper.getView(R.id.sunView);
        // Both the sun and moon views get the same current time, so each one is positioned against
        // its own rise and set times.
        sunView.setSunTimes(sunRiseTime,sunSetTime,realTime);
        helper.setText(R.id.tvsunRise, hourMin.format(new Date(sunRiseTime)));
        helper.setText(R.id.tvsunSet, hourMin.format(new Date(sunSetTime)));
        helper.setText(R.id.tvLight, weatherHomeBean.getDayLen());
        long moonRiseTime = weatherHomeBean.getMoonrise();
        long moonSetTime = weatherHomeBean.getMoonDown();
        LogUtil.INSTANCE.d("dbg11",new Date(moonRiseTime).toString());
        LogUtil.INSTANCE.d("dbg11",new Date(moonSetTime).toString());
        SunAnimationView moonView = helper.getView(R.id.moonView);
        moonView.setSunTimes(moonRiseTime,moonSetTime,realTime);
        helper.setText(R.id.tv_moon_rise, hourMin.format(new Date(moonRiseTime)));
        helper.setText(R.id.tv_moon_set, hourMin.format(new Date(moonSetTime)));
        helper.setText(R.id.tv_moon_state, weatherHomeBean.getPhaseName());
    }

    /**
     *  未来天气列表
     * @param helper BaseViewHolder
     */
    public final void bindFutureWeather(BaseViewHolder helper) {
        // Needs the selected day's data; a missing day leaves the row untouched.
        if (weatherData == null) return;
        WeatherDailyBeanV2.ItemWeatherDailyBeanV2 weatherDailyBean = weatherData.getSelectDayData();
        if (weatherDailyBean == null) return;
        futureWeatherAdapter = new HomeWeatherLineAdapter(new ArrayList<>(), true);
        if (futureWeatherAdapter != null) {
            futureWeatherAdapter.setOnItemClickListener((adapter, view, position) -> onFutureDayClick());
        }
        RecyclerView recyclerView = helper.getView(R.id.clell_ll_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setInitialPrefetchItemCount(7);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(futureWeatherAdapter);
        ArrayList<WeatherDailyBeanV2.ItemFutureWeatherV2> futureWeatherV2List = weatherDailyBean.getFutureWeatherList();
        // Must run after the new adapter is created, since it writes the bounds into
        // futureWeatherAdapter, and before the data is set, so the rows are drawn with those
        // bounds.
        computeTemperatureRange(futureWeatherV2List);
        if (futureWeatherAdapter != null) {
            futureWeatherAdapter.setNewInstance(weatherDailyBean.getFutureWeatherList());
        }
        if (futureWeatherAdapter != null) {
            futureWeatherAdapter.notifyItemInserted(0);
        }
    }

    /**
     *   计算未来温度范围并交给列表适配器
     * @param futureWeatherV2List list
     */
    public final void computeTemperatureRange(ArrayList<WeatherDailyBeanV2.ItemFutureWeatherV2> futureWeatherV2List) {
        // Starts max at 0 and min at 30, so these act as floor and ceiling: temperatures "12",
        // "25" and "x" give max 25 and min 12, an empty list gives max 0 and min 30, and all
        // values at 32 leave min at 30.
        int maxTemp = 0;
        int minTemp = 30;
        for (WeatherDailyBeanV2.ItemFutureWeatherV2 itemFutureWeather : futureWeatherV2List) {
            // A temperature that is not an integer string makes parseInt throw
            // NumberFormatException; that item is skipped and doesn't move either bound.
            try {
                int parseInt = Integer.parseInt(itemFutureWeather.getTemperature());
                if ( parseInt > maxTemp ) {
                    maxTemp = parseInt;
                }
                if ( parseInt < minTemp ) {
                    minTemp = parseInt;
                }
            } catch (Exception e) {
                // 跳过无法解析的温度
            }
        }
        // The bounds are widened by one degree each way, so the example above becomes max 26 and
        // min 11.
        if ( futureWeatherAdapter != null ) {
            futureWeatherAdapter.setMaxValue(maxTemp+1);
        }
        if ( futureWeatherAdapter != null ) {
            futureWeatherAdapter.setMinValue(minTemp-1);
        }
    }

    /**
     * Binds the current conditions and the two next-day summaries. Click targets open their screens
     * from getContext().
     */
    public final void bindRealtime(BaseViewHolder helper) {
        if (weatherData == null) return;
        WeatherHomeBean weatherHomeBean = weatherData.getWeatherHomeBean();
        if (weatherHomeBean == null) return;
        WeatherHomeBean.RealTimeBean realTimeBean =weatherHomeBean.getRealtimeData();
        helper.setText(R.id.tv_temp, realTimeBean.getTemperature());
        helper.setText(R.id.tv_desc, WeatherResources.INSTANCE.getSkyconText(realTimeBean.getSkycon()));

        WeatherResources weatherIconHelper = WeatherResources.INSTANCE;
        helper.setText(R.id.ag_aqi, weatherIconHelper.getAqiText(realTimeBean.getAqiEnum()) + realTimeBean.getAqi());

        helper.setText(R.id.tv_weather_desc, weatherIconHelper.getSkyconText(realTimeBean.getSkycon()));
        int windSpeed = realTimeBean.getWindSpeed();
        // Speeds above zero show as a wind level, e.g. 3 gives "3级"; zero or below shows "微风". The
        // trailing " | " separates the wind text from the humidity text.
        String windSpeedStr = windSpeed > 0 ? windSpeed + "级" : "微风";
        String winStr = realTimeBean.getWindDirection() + " " + windSpeedStr + " | ";
        helper.setText(R.id.tv_wind, winStr);
        helper.setText(R.id.tv_humidity, "湿度 " + realTimeBean.getHumidity());

        ImageView weatherIcon = helper.getView(R.id.weather_icon);
        weatherIconHelper.setSkyconIcon(weatherIcon, realTimeBean.getSkycon());
        String alertShortTitle =realTimeBean.getAlertShortTitle();
        // An empty alert title hides the warning badge; otherwise the badge shows the title and
        // its click opens the warning screen.
        if (alertShortTitle.length() == 0) {
            helper.setVisible(R.id.lightning_warning, false);
        } else {
            helper.setVisible(R.id.lightning_warning,true);
            helper.setText(R.id.lightning_warning,alertShortTitle);
        }
        // The hint row is shown only when the sky description has text.
        if(TextUtils.isEmpty(realTimeBean.getSkyconDescription())){
            helper.setVisible(R.id.ll_hit,false);
        }else{
            helper.setVisible(R.id.ll_hit,true);
            helper.setText(R.id.tv_hit,realTimeBean.getSkyconDescription());
        }

        ArrayList<WeatherHomeBean.ItemDailyBean> itemWeatherDailyBeanList = weatherHomeBean.getWeatherDailyList();
        // At least three daily entries are needed, since indices 1 and 2 feed the two next-day
        // summaries; with fewer, those views keep their inflated contents.
        if (itemWeatherDailyBeanList.size() > 2) {
            WeatherHomeBean.ItemDailyBean weatherDailyBean1 = itemWeatherDailyBeanList.get(1);
            WeatherHomeBean.ItemDailyBean weatherDailyBean2 = itemWeatherDailyBeanList.get(2);
            String morning1 = weatherIconHelper.getSkyconNumText(weatherDailyBean1.getMorningSkyconNum());
            String afternoon1 = weatherIconHelper.getSkyconNumText(weatherDailyBean1.getAfternoonSkyconNum());
            // Different morning and afternoon sky texts are joined with "转", e.g. A and B give
            // "A转B"; identical texts show once.
            if (!TextUtils.equals(morning1, afternoon1)) {
                afternoon1 = morning1 + "转" + afternoon1;
            } else {
                afternoon1 = morning1;
            }

            String minTemperature1 = String.valueOf(weatherDailyBean1.getMinTemperature());
            String maxTemperature1 = String.valueOf(weatherDailyBean1.getMaxTemperature());
            String temp1 = minTemperature1 + "/" + maxTemperature1 + "°C";
            // Equal min and max collapse to one value, e.g. 20 and 20 give "20°C" instead of
            // "20/20°C"; 18 and 26 give "18/26°C".
            if (weatherDailyBean1.getMinTemperature() == weatherDailyBean1.getMaxTemperature()) {
                temp1 = weatherDailyBean1.getMaxTemperature() + "°C";
            }
            helper.setText(R.id.tv_temp1, temp1);
            helper.setText(R.id.tv_weather_desc1, afternoon1);
            String minTemperature2 = String.valueOf(weatherDailyBean2.getMinTemperature());
            String maxTemperature2 = String.valueOf(weatherDailyBean2.getMaxTemperature());
            String temp2 = minTemperature2 + "/" + maxTemperature2 + "°C";
            if (weatherDailyBean2.getMinTemperature() == weatherDailyBean2.getMaxTemperature()) {
                temp2 = weatherDailyBean2.getMaxTemperature() + "°C";
            }
            helper.setText(R.id.tv_temp2, temp2);
            helper.setText(R.id.ag_aqi1, weatherIconHelper.getAqiText(weatherDailyBean1.getAirQuality()) + realTimeBean.getAqi());
            helper.setText(R.id.ag_aqi2, weatherIconHelper.getAqiText(weatherDailyBean2.getAirQuality()) + weatherDailyBean2.getAir());

            // Each summary opens the detail screen with that day's max and min temperature; the
            // lambdas capture the day entries from this bind.
            helper.getView(R.id.ll_item1).setOnClickListener(view -> openWeatherDetail(weatherDailyBean1.getMaxTemperature(), weatherDailyBean1.getMinTemperature()));
            helper.getView(R.id.ll_item2).setOnClickListener(view -> openWeatherDetail(weatherDailyBean2.getMaxTemperature(), weatherDailyBean2.getMinTemperature()));
        }
        ArrayList<WeatherHomeBean.ItemDailyBean> weatherDailyList = weatherHomeBean.getWeatherDailyList();
        // Only the second summary's icon is set here, from entry 2's morning sky number.
        if (weatherDailyList.size() >2) {
            WeatherHomeBean.ItemDailyBean weatherDailyBean = weatherDailyList.get(2);
            weatherIconHelper.setSkyconNumIcon(helper.getView(R.id.iv_icon2), weatherDailyBean.getMorningSkyconNum());
        }
        // The warning badge logs its event before opening the screen, and the screen opens only
        // when a place is selected.
        helper.getView(R.id.lightning_warning).setOnClickListener(view -> {
            Analytics.INSTANCE.logEvent("home_lightning_warning");
            openWeatherWarning();
        });
        helper.getView(R.id.tv_fb).setOnClickListener(view -> {
            Intent intentFeedback = new Intent(getContext(), FeedbackActivity.class);
            getContext().startActivity(intentFeedback);
        });
    }

    /**
     * 生活指数点击
     * @param adapter adapter
     * @param view view
     */
    private void onLifeItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        // The life list is read again from weatherData at click time, so every level of the chain
        // is null-checked.
        WeatherHomeBean weatherHomeBean = weatherData != null ? weatherData.getWeatherHomeBean() : null;
        ArrayList<LifeInfoBean> list = weatherHomeBean != null && weatherHomeBean.getRealtimeData() != null
                ? weatherHomeBean.getRealtimeData().getLifeList() : null;
        boolean flag = (list == null || list.isEmpty());
        // The generic life-index event is logged on every click, even when the list is empty.
        Analytics.INSTANCE.logEvent("home_life_index");
        if (!flag) {
            LifeInfoBean itemLifeIndexBean = list.get(i);
            // Web-page entries only log their own key when it is non-empty, and open no screen
            // from here.
            if (itemLifeIndexBean.isWebPage()) {
                String umengKey = itemLifeIndexBean.getUmengKey();
                boolean str = TextUtils.isEmpty(umengKey);
                if (!str) {
                    Analytics.INSTANCE.logEvent(umengKey);
                }

            } else {
                // Entries with no brief show the no-data toast and open nothing; otherwise the
                // entry's key is passed as the detail screen's life index type.
                if (TextUtils.isEmpty(itemLifeIndexBean.getBrief())) {
                    ToastUtil.INSTANCE.showShort("暂无数据");
                    return;
                }
                openLifeDetail(itemLifeIndexBean.getUmengKey());
            }
        }
    }

    /**
     * 未来天气点击
     */
    public final void onFutureDayClick() {
    }

    /**
     * 十五天天气点击统计
     * @param adapter adapter
     * @param view view
     */
    private void onFifteenWeatherTabClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        Analytics.INSTANCE.logEvent("tab_fifteen_weather_click");
    }

    /**
     * 气温方法打开
     */
    public final void openWeatherLine() {
        // Opens only when both weatherData and its selected place are present; the other open
        // methods use the same guard and the same city, code, lat and lon extras.
        if (weatherData != null) {
            MyAddressBean.ItemAddressBean selectPlace = weatherData.getSelectPlace();
            if (selectPlace != null) {
                Intent intent = new Intent(getContext(), WeatherLineActivity.class);
                intent.putExtra("city", selectPlace.getAreaName());
                intent.putExtra("code", selectPlace.getAreaId());
                intent.putExtra("lat", selectPlace.getLat());
                intent.putExtra("lon", selectPlace.getLon());
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * 预警方法打开
     */
    public final void openWeatherWarning() {
        if (weatherData != null) {
            MyAddressBean.ItemAddressBean selectPlace = weatherData.getSelectPlace();
            if (selectPlace != null) {
                Intent intent = new Intent(getContext(), WeatherWarningActivity.class);
                intent.putExtra("city", selectPlace.getAreaName());
                intent.putExtra("code", selectPlace.getAreaId());
                intent.putExtra("lat", selectPlace.getLat());
                intent.putExtra("lon", selectPlace.getLon());
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * 生活指数方法打开
     * @param key lifeIndexType
     */
    public final void openLifeDetail(String key) {
        if (weatherData != null) {
            MyAddressBean.ItemAddressBean selectPlace = weatherData.getSelectPlace();
            if (selectPlace != null) {
                Intent intent = new Intent(getContext(), LifeDetailActivity.class);
                intent.putExtra("areaName", selectPlace.getAreaName());
                // This screen gets the code as a String and the place name under "areaName",
                // unlike the other screens, which use "city" and pass getAreaId() unchanged.
                intent.putExtra("code", String.valueOf(selectPlace.getAreaId()));
                intent.putExtra("lat", selectPlace.getLat());
                intent.putExtra("lon", selectPlace.getLon());
                intent.putExtra("lifeIndexType", key);
                // getWeatherHomeBean() 及实时数据可能为空
                String temp = null;
                // "tem" stays null when the realtime temperature can't be reached.
                HomeWeatherTotalData totalData = getWeatherData();
                if (totalData != null && totalData.getWeatherHomeBean() != null
                        && totalData.getWeatherHomeBean().getRealtimeData() != null) {
                    temp = totalData.getWeatherHomeBean().getRealtimeData().getTemperature();
                }
                intent.putExtra("tem", temp);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * 未来40天方法打开
     */
    public final void openFortyWeather() {
        if (weatherData != null) {
            MyAddressBean.ItemAddressBean selectPlace = weatherData.getSelectPlace();
            if (selectPlace != null) {
                Intent intent = new Intent(getContext(), FortyWeatherActivity.class);
                intent.putExtra("city", selectPlace.getAreaName());
                intent.putExtra("code", selectPlace.getAreaId());
                intent.putExtra("lat", selectPlace.getLat());
                intent.putExtra("lon", selectPlace.getLon());
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * 详情方法打开
     * @param maxTemperature 最高
     * @param minTemperature 最低
     */
    public final void openWeatherDetail(int maxTemperature, int minTemperature) {
        // Adds the tapped day's max and min temperature to the usual place extras.
        if (weatherData != null) {
            MyAddressBean.ItemAddressBean selectPlace = weatherData.getSelectPlace();
            if (selectPlace != null) {
                Intent intent = new Intent(getContext(), WeatherDetailActivity.class);
                intent.putExtra("city", selectPlace.getAreaName());
                intent.putExtra("code", selectPlace.getAreaId());
                intent.putExtra("lat", selectPlace.getLat());
                intent.putExtra("lon", selectPlace.getLon());
                intent.putExtra("maxTemperature", maxTemperature);
                intent.putExtra("minTemperature", minTemperature);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Hooks the ad's dislike flow so that choosing a reason clears and hides this container. The
     * context must be an Activity.
     */
    public final void bindDislike(GMNativeAd ad, ViewGroup adContainer) {
        // Requires an Activity context; the callback clears and hides the container passed in.
        ad.setDislikeCallback((Activity) getContext(), new DislikeCallback(adContainer));
    }

    public LinearLayout getTopAdContainer() {
        return topAdContainer;
    }


    public LinearLayout getMidAdContainer() {
        return midAdContainer;
    }


    public LinearLayout getBottomAdContainer() {
        return bottomAdContainer;
    }

    /**
     * Example: with lastAdTime at 100000 ms, a call at 125000 does nothing, while a call at 130000
     * or later starts all three loads.
     */
    public void refreshAds() {
        String.valueOf(SystemClock.elapsedRealtime()- lastAdTime);
        if ( (SystemClock.elapsedRealtime() - lastAdTime) >= 30 * 1000) {
            // Each load runs while holding the adapter's monitor; loadTopAd resets lastAdTime at
            // its start, so another refresh within the next 30 seconds is skipped.
            synchronized(this) {
                loadTopAd();
            }
            synchronized(this) {
                loadMidAd();
            }
            synchronized(this) {
                loadBottomAd();
            }
        }
    }

    /**
     * Same flow as loadTopAd for the middle slot, except that neither the request nor the render
     * updates lastAdTime.
     */
    public final void loadMidAd() {
        AdBaseActivity activity = (AdBaseActivity) getContext();
        activity.loadFeedAd(activity, this.midAdContainer, new FeedAdListener() {
            @Override
            public void onRequestExceedLimit(int errCode) {
                FeedAdListener.DefaultImpls.onRequestExceedLimit(this, errCode);
            }

            @Override
            public void onBeforeAdRequest(int adCount) {
                FeedAdListener.DefaultImpls.onBeforeAdRequest(this, adCount);
            }

            @Override
            public void onRenderFail(@Nullable View adView) {
                FeedAdListener.DefaultImpls.onRenderFail(this, adView);
            }

            @Override
            public void onRenderSuccess(@NonNull View adView) {
                FeedAdListener.DefaultImpls.onRenderSuccess(this, adView);
            }

            @Override
            public void onAdClick() {
                FeedAdListener.DefaultImpls.onAdClick(this);
            }

            @Override
            public void onAdPeekFromPool() {
                FeedAdListener.DefaultImpls.onAdPeekFromPool(this);
            }

            @Override
            public void onSingleLoaded(@NonNull final GMNativeAd ad) {

                // Stored even if the middle container hasn't been bound yet, so bindAdSlot can
                // attach it at position 4 later.
                midAd = ad;
                if (midAdContainer != null) {
                    midAdContainer.removeAllViews();
                }
                ViewUtil.INSTANCE.removeFromParent(ad.getExpressView());
                if (midAdContainer != null) {
                    midAdContainer.addView(ad.getExpressView());
                }
                LinearLayout adContainer1 = midAdContainer;
                if (adContainer1 != null) {
                    ViewUtil.INSTANCE.show(adContainer1);
                    bindDislike(ad, adContainer1);
                }
            }

            @Override
            public void onDislike() {
                FeedAdListener.DefaultImpls.onDislike(this);
            }

            @Override
            public void onAdShow() {
                FeedAdListener.DefaultImpls.onAdShow(this);
            }

            @Override
            public void onAdLoadedFail() {
                FeedAdListener.DefaultImpls.onAdLoadedFail(this);
            }

        }, "", false);
    }
    /**
     * Same flow as loadMidAd for the bottom slot; lastAdTime is left unchanged here too.
     */
    public final void loadBottomAd() {

        AdBaseActivity activity = (AdBaseActivity) getContext();
        activity.loadFeedAd(activity, this.bottomAdContainer, new FeedAdListener() {
            @Override
            public void onRequestExceedLimit(int errCode) {
                FeedAdListener.DefaultImpls.onRequestExceedLimit(this, errCode);
            }

            @Override
            public void onBeforeAdRequest(int adCount) {
                FeedAdListener.DefaultImpls.onBeforeAdRequest(this, adCount);
            }

            @Override
            public void onRenderFail(@Nullable View adView) {
                FeedAdListener.DefaultImpls.onRenderFail(this, adView);
            }

            @Override
            public void onRenderSuccess(@NonNull View adView) {
                FeedAdListener.DefaultImpls.onRenderSuccess(this, adView);
            }

            @Override
            public void onAdClick() {
                FeedAdListener.DefaultImpls.onAdClick(this);
            }

            @Override
            public void onAdPeekFromPool() {
                FeedAdListener.DefaultImpls.onAdPeekFromPool(this);
            }

            @Override
            public void onSingleLoaded(@NonNull final GMNativeAd ad) {

                // Stored even if the bottom container hasn't been bound yet, so bindAdSlot can
                // attach it at position 7 later.
                bottomAd = ad;

                if (bottomAdContainer != null) {
                    bottomAdContainer.removeAllViews();
                }

                ViewUtil.INSTANCE.removeFromParent(ad.getExpressView());
                if (bottomAdContainer != null) {
                    bottomAdContainer.addView(ad.getExpressView());
                }
                LinearLayout adContainer1 = bottomAdContainer;
                if (adContainer1 != null) {
                    ViewUtil.INSTANCE.show(adContainer1);
                    bindDislike(ad, adContainer1);
                }
            }

            @Override
            public void onDislike() {
                FeedAdListener.DefaultImpls.onDislike(this);
            }

            @Override
            public void onAdShow() {
                FeedAdListener.DefaultImpls.onAdShow(this);
            }

            @Override
            public void onAdLoadedFail() {
                FeedAdListener.DefaultImpls.onAdLoadedFail(this);
            }

        }, "", false);

    }
    public HomeWeatherTotalData getWeatherData() {
        return weatherData;
    }

    /**
     * Only stores the reference; rows already bound keep their old contents until they are bound
     * again.
     */
    public void setWeatherData(HomeWeatherTotalData weatherData) {
        this.weatherData = weatherData;
    }

    /**
     * A preset ad is attached the next time the top row is bound, without a dislike callback,
     * since only the load callbacks call bindDislike.
     */
    public void setTopAd(GMNativeAd topAd) {
        this.topAd = topAd;
    }

    /**
     * Because elapsedRealtime counts up from boot, setting 0 here makes the next refreshAds reload
     * once the device has been up for 30 seconds or more.
     */
    public void setLastAdTime(long lastAdTime) {
        this.lastAdTime = lastAdTime;
    }

    public void setMidAd(GMNativeAd midAd) {
        this.midAd = midAd;
    }

    public void setBottomAd(GMNativeAd bottomAd) {
        this.bottomAd = bottomAd;
    }

    /**
     * Affects only containers already captured by bindAdSlot; slots not yet bound stay as their
     * layout defines them.
     */
    public void hideAdContainers() {
        if (this.topAdContainer != null) {
            ViewUtil.INSTANCE.hide(this.topAdContainer);
        }
        if (this.midAdContainer != null) {
            ViewUtil.INSTANCE.hide(this.midAdContainer);
        }
        if (this.bottomAdContainer != null) {
            ViewUtil.INSTANCE.hide(this.bottomAdContainer);
        }
    }
    /**
     * Shows every captured container, including one whose slot has no ad attached yet.
     */
    public void showAdContainers() {
        if (this.topAdContainer != null) {
            ViewUtil.INSTANCE.show(this.topAdContainer);
        }
        if (this.midAdContainer != null) {
            ViewUtil.INSTANCE.show(this.midAdContainer);
        }
        if (this.bottomAdContainer != null) {
            ViewUtil.INSTANCE.show(this.bottomAdContainer);
        }
    }

}
