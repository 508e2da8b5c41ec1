/*
 * Shows the detail screen for one life index of a location, such as UV or umbrella advice. initVar
 * reads the location, the index type and a temperature text from the intent extras. loadData asks
 * the view model for the detail. The observer set in initDataObserver stores each delivered bean
 * in detailBean and redraws the screen through bindDetail. bindDetail fills the text fields, an
 * optional Y/T weather block and a grid of sub-indexes, and builds a header from the area and the
 * index type.
 */
package com.jallenia.calendar.ui.weatherdetail;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jallenia.ad.util.ReSplashHelper;
import com.jallenia.base.config.ProjectConfig;
import com.jallenia.base.data.bean.LifeIndexDetailBean;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.weatherdetail.viewmodel.LifeDetailViewModel;

import com.jallenia.calendar.util.DateConverter;
import com.jallenia.calendar.databinding.ActivityLifeDetailBinding;
import com.jallenia.calendar.ui.weatherdetail.adapter.LifeItemAdapter;
import unnamed.WeatherResources;

/**
 * 生活指数
 * */
public final class LifeDetailActivity extends AdBaseActivity<LifeDetailViewModel, ActivityLifeDetailBinding> {
    /**
     * Latest detail delivered by the view model; bindDetail reads it and draws nothing while it is
     * null.
     */
    public LifeIndexDetailBean detailBean;
    public LifeItemAdapter indexAdapter;

    /**
     * Location, index type and temperature text are filled from the extras in initVar; loadData
     * and bindDetail read them, so initVar has to run before either.
     */
    public String areaName = "";
    public String code = "";
    public String lon = "";
    public String lat = "";
    public String lifeIndexType = "";
    public String tem = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_detail;
    }

    @Override
    public void initDataObserver() {
        getMViewModel().getLifeIndexDetail().observe(this, this::onDetailLoaded);
    }

    @Override
    public void initVar() {
        areaName = String.valueOf(getIntent().getStringExtra("areaName"));
        code = String.valueOf(getIntent().getStringExtra("code"));
        lon = String.valueOf(getIntent().getStringExtra("lon"));
        lat = String.valueOf(getIntent().getStringExtra("lat"));
        lifeIndexType = String.valueOf(getIntent().getStringExtra("lifeIndexType"));
        tem = String.valueOf(getIntent().getStringExtra("tem"));
    }

    @Override
    public void initView() {
        // The feed ad is requested only when the project config allows ads; otherwise the
        // container is set to GONE so it takes no space.
        if (ProjectConfig.INSTANCE.getConfig().isShowAD()) {
            getMDataBinding().adContainer.setVisibility(View.VISIBLE);
            showFeedAd(this, getMDataBinding().adContainer);
        }
        else
            getMDataBinding().adContainer.setVisibility(View.GONE);
        getMDataBinding().ivBack.setOnClickListener(v -> onBackClicked());
    }

    @Override
    public void loadData() {
        // Passes the area code, coordinates and index type read by initVar; the result arrives
        // through the LiveData observed in initDataObserver.
        getMViewModel().loadLifeIndexDetail(code, lon, lat, lifeIndexType);
    }

    private void onBackClicked() {
        finish();
    }

    private void onDetailLoaded(LifeIndexDetailBean bean) {
        detailBean = bean;
        bindDetail();
    }

    @SuppressLint("SetTextI18n")
    public final void bindDetail() {
        // Nothing is drawn until a detail has been delivered.
        LifeIndexDetailBean detail = detailBean;
        if (detail == null) {
            return;
        }

        getMDataBinding().tvBrief.setText(detail.getBrief());
        getMDataBinding().tvDetail.setText(detail.getDetail());
        getMDataBinding().tvTitle.setText(detail.getTitle());
        getMDataBinding().tvTips.setText(detail.getTips());

        // The temperature comes from the intent extra, not from the loaded detail.
        getMDataBinding().tvTem.setText(tem);

        // The Y/T weather block appears only when the flag equals exactly 1; any other value hides
        // it.
        if (detail.getShowYtWeather() == 1) {
            getMDataBinding().llYtWeather.setVisibility(View.VISIBLE);
            getMDataBinding().tvYDes.setText(detail.getYSkyconDesc());
            getMDataBinding().tvYTemp.setText(detail.getYTemp());
            getMDataBinding().tvTDes.setText(detail.getTSkyconDesc());
            getMDataBinding().tvTTemp.setText(detail.getTTemp());
            WeatherResources weatherRes = WeatherResources.INSTANCE;
            weatherRes.setWeatherImageLevelByStatus(getMDataBinding().ivYDes, detail.getYSkycon());
            weatherRes.setWeatherImageLevelByStatus(getMDataBinding().ivTDes, detail.getTSkycon());
        } else {
            getMDataBinding().llYtWeather.setVisibility(View.GONE);
        }

        // A new adapter is built on every call, so each delivery replaces the whole sub-index
        // list.
        indexAdapter = new LifeItemAdapter(R.layout.item_life_index, detail.getIndexList());
        // The column count follows the item count: 4 items form a 2 by 2 grid, 1 item fills a
        // single column, and any other count uses 3 columns. For example, 6 items give two rows of
        // 3.
        if (detail.getIndexList().size() == 4) {
            getMDataBinding().rvIndex.setLayoutManager(new GridLayoutManager(this, 2));
        } else if (detail.getIndexList().size() == 1) {
            getMDataBinding().rvIndex.setLayoutManager(new GridLayoutManager(this, 1));
        } else {
            getMDataBinding().rvIndex.setLayoutManager(new GridLayoutManager(this, 3));
        }
        getMDataBinding().rvIndex.setAdapter(indexAdapter);

        // Maps the index type key to its icon and Chinese title; an unknown key leaves the icon as
        // laid out and the title empty, so the header reads the area plus "今天指数".
        String lifeIndexTitle = "";
        switch (lifeIndexType) {
            case "morningSport":
                getMDataBinding().ivLifeIcon.setImageResource(R.drawable.home_ic_life_workout);
                lifeIndexTitle = "晨练";
                break;
            case "airing":
                getMDataBinding().ivLifeIcon.setImageResource(R.drawable.home_ic_life_dry);
                lifeIndexTitle = "晾晒";
                break;
            case "dressing":
                getMDataBinding().ivLifeIcon.setImageResource(R.drawable.home_ic_life_dress);
                getMDataBinding().ivLifeIcon.setBackgroundResource(R.drawable.home_ic_life_dress);
                lifeIndexTitle = "穿衣";
                break;
            case "fishing":
                getMDataBinding().ivLifeIcon.setImageResource(R.drawable.home_ic_life_fishing);
                lifeIndexTitle = "钓鱼";
                break;
            case "umbrella":
                getMDataBinding().ivLifeIcon.setImageResource(R.drawable.home_ic_life_unbrella);
                lifeIndexTitle = "带伞";
                break;
            case "travel":
                getMDataBinding().ivLifeIcon.setImageResource(R.drawable.home_ic_life_tourism);
                lifeIndexTitle = "旅游";
                break;
            case "uv":
                getMDataBinding().ivLifeIcon.setImageResource(R.drawable.home_ic_life_rays);
                lifeIndexTitle = "紫外线";
                break;
            case "flu":
                getMDataBinding().ivLifeIcon.setImageResource(R.drawable.home_ic_life_cold);
                lifeIndexTitle = "感冒";
                break;
            default:
                break;
        }

        String areaText;
        // The area name from the extra wins; the city name from the detail is used only when that
        // is empty. For example, "杭州" with type "uv" gives "杭州今天紫外线指数".
        if (areaName.length() > 0) {
            areaText = areaName;
        } else {
            areaText = detail.getCityName();
        }
        getMDataBinding().tvIndexTitle.setText(areaText + "今天" + lifeIndexTitle + "指数");
    }

    @Override
    public void onResume() {
        super.onResume();
        // While ReSplashHelper reports a re-splash, the last resume date is left unchanged.
        if (ReSplashHelper.INSTANCE.isReSplash()) {
            return;
        }
        setLastResumeDate(DateConverter.INSTANCE.getTodayString());
    }
}
