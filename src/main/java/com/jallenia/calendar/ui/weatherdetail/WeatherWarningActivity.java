/*
 * Lists the weather warnings for one area. initView sets up a vertical list with an empty adapter.
 * loadData reads the area code and coordinates from the intent and asks the view model for
 * warnings, and the observed LiveData hands each result to the adapter. initWarningList must run
 * before a result arrives, because onWarningsLoaded uses warningAdapter.
 */
package com.jallenia.calendar.ui.weatherdetail;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.ad.util.ReSplashHelper;
import com.jallenia.base.data.bean.WeatherWarningBean;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.weatherdetail.viewmodel.WeatherWarningViewModel;

import com.jallenia.calendar.util.DateConverter;
import com.gyf.immersionbar.ImmersionBar;
import com.jallenia.calendar.ui.weatherdetail.adapter.WeatherWarningAdapter;
import com.jallenia.calendar.databinding.ActivityWeatherWarningBinding;

public final class WeatherWarningActivity extends AdBaseActivity<WeatherWarningViewModel, ActivityWeatherWarningBinding> {
    public WeatherWarningAdapter warningAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather_warning;
    }

    @Override
    public void initDataObserver() {
        getMViewModel().getWarningLiveData().observe(this, this::onWarningsLoaded);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        initWarningList();
        getMDataBinding().ivBack.setOnClickListener(v -> onBackClicked());
    }

    @Override
    public void loadData() {
        int areaId = getIntent().getIntExtra("code", 0);
        String lon = getIntent().getStringExtra("lon");
        String lat = getIntent().getStringExtra("lat");

        // With a code of 0 or less, or missing coordinates, no request is made and the list stays
        // empty.
        if (areaId <= 0 || lon == null || lat == null) {
            return;
        }

        getMViewModel().getWeatherWarning(String.valueOf(areaId), lon, lat);
    }

    private void onBackClicked() {
        finish();
    }

    private void onWarningsLoaded(WeatherWarningBean weatherWarningBean) {
        // A null result or an empty list keeps whatever the list already shows.
        if (weatherWarningBean != null && weatherWarningBean.getList().size() > 0) {
            warningAdapter.setList(weatherWarningBean.getList());
            warningAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // No resume date is stored during a re-splash.
        if (ReSplashHelper.INSTANCE.isReSplash()) {
            return;
        }
        setLastResumeDate(DateConverter.INSTANCE.getTodayString());
    }

    public final void initWarningList() {
        LinearLayoutManager rankingLayoutManage = new LinearLayoutManager(this);
        rankingLayoutManage.setOrientation(RecyclerView.VERTICAL);
        getMDataBinding().rvWarning.setLayoutManager(rankingLayoutManage);
        // The adapter starts with no data; items come only from onWarningsLoaded.
        warningAdapter = new WeatherWarningAdapter(R.layout.item_weather_warning, null);
        getMDataBinding().rvWarning.setAdapter(warningAdapter);
    }
}
