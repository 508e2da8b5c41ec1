/*
 * Shows forty days of weather for one city, identified by the name, code and coordinates that
 * initVar reads from the intent. loadData asks the view model for the data, and three LiveData
 * observers send each result to its own handler: onCalendarLoaded splits the days into pager
 * pages, showTrendSummary writes a one-line summary, and showChartData fills the chart lists. Day
 * cells talk to the activity through EventBus. Adapters register themselves by being posted, and a
 * posted LunarDate becomes the single selected day, after which every registered adapter is
 * redrawn.
 */
package com.jallenia.calendar.ui.weatherdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallenia.ad.util.ReSplashHelper;
import com.jallenia.base.data.bean.FortyDayTrendBean;
import com.jallenia.base.data.bean.FortyWeatherBean;
import com.jallenia.base.data.model.LunarDate;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.weatherdetail.viewmodel.FortyWeatherViewModel;
import com.jallenia.calendar.view.CuteIndicator;
import com.jallenia.calendar.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.RangesKt;

import com.jallenia.calendar.databinding.ActivityFortyWeatherBinding;
import com.jallenia.calendar.ui.weatherdetail.adapter.CalendarPagerAdapter;
import com.jallenia.calendar.util.DateConverter;
import com.gyf.immersionbar.ImmersionBar;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LunarDateAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.WeatherResources;

/**
 * 40日天气
 */
public final class FortyWeatherActivity extends AdBaseActivity<FortyWeatherViewModel,ActivityFortyWeatherBinding> {

    /**
     * Title used when the intent carries no city; initVar replaces it.
     */
    public String cityName="40日天气";
    /**
     * Zero means no code was passed, which makes loadData skip both requests.
     */
    public int cityCode=0;
    public String longitude="";
    public String latitude="";
    /**
     * Pages handed to the pager: two or three lists built in onCalendarLoaded and cleared at the
     * start of each rebuild.
     */
    public final ArrayList<List<LunarDate>> pageLists = new ArrayList<>();
    public CalendarPagerAdapter pagerAdapter = new CalendarPagerAdapter();
    /**
     * The four chart lists are filled in showChartData and passed to the chart together;
     * weatherDescs, temperatures and tooltips hold one entry per day in the same order.
     */
    public final List<String> weatherDescs = new ArrayList<>();
    public final List<String> axisLabels = new ArrayList<>();
    public final List<Integer> temperatures = new ArrayList<>();
    public final List<String> tooltips = new ArrayList<>();
    /**
     * Adapters announced over EventBus, kept without duplicates so selectLunarDate can redraw
     * every page.
     */
    public final ArrayList<LunarDateAdapter> adapters = new ArrayList<>();
    /**
     * Starts as an unselected placeholder until onCalendarLoaded or a tap replaces it.
     */
    public LunarDate selectedDate = new LunarDate();

    // 基于天气数据更新摘要说明
    public static final void showTrendSummary(FortyWeatherActivity this$0, FortyDayTrendBean it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String summary;
        // Picks the wording from which of the three counts are nonzero. All seven nonzero
        // combinations have a branch, so the final else is reached only when all three are zero.
        // Example: drop 3, up 5, rain 0 gives 3天降温/5天升温,无雨雪天气.
        if (it.getDropTempDay() != 0
                && it.getUpTempDay() != 0
                && it.getRainDay() != 0) {
            summary =
                    it.getDropTempDay() + "天降温/" +
                            it.getUpTempDay() + "天升温,"
                            + it.getRainDay() + "天有雨";
        } else if (it.getDropTempDay() != 0
                && it.getUpTempDay() != 0
                && it.getRainDay() == 0) {
            summary =
                    it.getDropTempDay() + "天降温/" +
                            it.getUpTempDay() + "天升温,"
                            + "无雨雪天气";
        } else if (it.getDropTempDay() == 0
                && it.getUpTempDay() == 0
                && it.getRainDay() != 0) {
            // With no warming or cooling days, the average temperature takes their place in the
            // text.
            summary =
                    "平均温度" + it.getAvgTemp() + "°," +
                            it.getRainDay() + "天有雨";
        } else if (it.getDropTempDay() == 0
                && it.getUpTempDay() != 0
                && it.getRainDay() != 0) {
            summary =
                    it.getUpTempDay() + "天升温/" +
                            it.getRainDay() + "天有雨";
        } else if (it.getDropTempDay() != 0
                && it.getUpTempDay() == 0
                && it.getRainDay() != 0) {
            summary =
                    it.getDropTempDay() + "天降温/" +
                            it.getRainDay() + "天有雨";
        } else if (it.getDropTempDay() != 0
                && it.getUpTempDay() == 0
                && it.getRainDay() == 0) {
            summary =
                    it.getDropTempDay() + "天降温," +
                            "无雨雪天气";
        } else if (it.getDropTempDay() == 0
                && it.getUpTempDay() != 0
                && it.getRainDay() == 0) {
            summary =
                    it.getUpTempDay() + "天升温," +
                            "无雨雪天气";
        } else {
            // All counts zero clears the summary.
            summary = "";
        }
        ((ActivityFortyWeatherBinding) this$0.getMDataBinding()).tvTrendSummary.setText(summary);
    }

    // 组装图表所需数据
    public static final void showChartData(FortyWeatherActivity this$0, FortyWeatherBean it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The start values lie outside the range of the temperatures, so the first item sets both
        // bounds.
        int minValue = 100000;
        int maxValue = -100000;
        int avgValue;
        int itemCount = it.getList().size() - 1;
        if (0 <= itemCount) {
            int index = 0;
            while (true) {
                int next = index + 1;
                // getC is the value that is charted, used for the axis bounds and labelled 最高 in
                // the tooltip.
                maxValue = RangesKt.coerceAtLeast(maxValue, it.getList().get(index).getC());
                minValue = RangesKt.coerceAtMost(minValue, it.getList().get(index).getC());
                String primaryDesc =
                        WeatherResources.INSTANCE.getWeatherDesc(it.getList().get(index).getA());
                String fallbackDesc =
                        WeatherResources.INSTANCE.getWeatherDesc(it.getList().get(index).getB());
                // Uses the description from getA unless only the one from getB mentions 雨, so rain
                // in either slot labels the day as rainy.
                String descLabel = primaryDesc;
                if (!primaryDesc.contains("雨")
                        && fallbackDesc.contains("雨")) {
                    descLabel = fallbackDesc;
                }
                this$0.weatherDescs.add(descLabel);
                this$0.temperatures.add(it.getList().get(index).getC());
                this$0.tooltips.add(it.getList().get(index).getDate() + " " + descLabel + " 最高"
                        + it.getList().get(index).getC() + "°");
                if (next > itemCount) {
                    break;
                } else {
                    index = next;
                }
            }
        }
        // Integer midpoint: min 3 and max 10 give 6. With an empty list the bounds keep their
        // start values, so the labels become 100000, 0 and -100000.
        avgValue = (maxValue + minValue) / 2;
        // The axis labels follow a fixed order: the rain row first, then min, mid and max.
        this$0.axisLabels.add("雨");
        this$0.axisLabels.add(String.valueOf(minValue));
        this$0.axisLabels.add(String.valueOf(avgValue));
        this$0.axisLabels.add(String.valueOf(maxValue));
        ((ActivityFortyWeatherBinding) this$0.getMDataBinding()).trendChart.setData(
                this$0.temperatures,
                this$0.weatherDescs,
                this$0.axisLabels,
                this$0.tooltips
        );
    }

    // 初始化40日天气相关观察者
    @Override
    public void initDataObserver() {
        // Each result has its own handler, so they may arrive in any order; onCalendarLoaded also
        // reads the title LiveData at the moment it runs.
        getMViewModel().getDaysLiveData().observe(this, (value) -> onCalendarLoaded(FortyWeatherActivity.this, value));
        getMViewModel().getTrendLiveData().observe(this, (value) -> showTrendSummary(FortyWeatherActivity.this, value));
        getMViewModel().getWeatherLiveData().observe(this, (value) -> showChartData(FortyWeatherActivity.this, value));
    }

    // 初始化变量
    @Override
    public void initVar() {
        // Missing keys keep the defaults, so without extras the page keeps the placeholder title
        // and code 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cityName = extras.getString("city", cityName);
            Intrinsics.checkNotNullExpressionValue(cityName,"getString(\"city\", cityName)");
            cityCode = extras.getInt("code", 0);
            longitude = extras.getString("lon", "");
            Intrinsics.checkNotNullExpressionValue(longitude,"getString(\"lon\", \"\")");
            latitude = extras.getString("lat", "");
            Intrinsics.checkNotNullExpressionValue(latitude,"getString(\"lat\", \"\")");
        }
    }

    /**
     * 注册/注销事件总线
     */
    @Override
    public boolean regEvent() {
        // The @Subscribe methods below receive posts only while the activity is registered with
        // EventBus.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forty_weather;
    }

    // 初始化40日天气标题和页面信息
    @Override
    public void initView() {
        // ImmersionBar places the shared title bar below the status bar.
        ImmersionBar.with(this)
                .titleBar(findViewById(com.jallenia.base.R.id.clTitleBar))
                .init();

        ImageView titleBackImageView = findViewById(com.jallenia.base.R.id.ivBack);
        TextView titleTextView = findViewById(com.jallenia.base.R.id.tvTitle);

        titleBackImageView.setImageResource(com.jallenia.base.R.drawable.icon_back_white);

        // Shows cityName as set by initVar, so initVar has to run before this.
        titleTextView.setText(cityName);
        titleTextView.setTextColor(Color.WHITE);

        titleBackImageView.setOnClickListener((other) -> closeFortyWeatherScreen(FortyWeatherActivity.this, other));
    }

    // 关闭40日天气页面
    public static final void closeFortyWeatherScreen(FortyWeatherActivity this$0, View other) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override
    public void loadData() {
        // Both requests need all three values; if any is missing, no request is sent from here.
        if (cityCode != 0 && longitude.length() > 0 && latitude.length() > 0) {
            getMViewModel().load(cityCode, longitude, latitude);
            getMViewModel().loadFortyDayTrend(cityCode, longitude, latitude);
        }
    }

    // 恢复页面时记录恢复日期
    @Override
    public void onResume() {
        super.onResume();
        // During a re-splash the resume date is left unchanged.
        if (ReSplashHelper.INSTANCE.isReSplash()) {
            return;
        }
        DateConverter dateConverter = DateConverter.INSTANCE;
        setLastResumeDate(dateConverter.getTodayDate());
    }

    // 日历加载完成后，将数据拆分为三页展示
    public static final void onCalendarLoaded(FortyWeatherActivity this$0, List it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Stays 0 when no day is flagged as current or its week name matches no case, so the pages
        // then start at the first item.
        int startPos = 0;
        this$0.pageLists.clear();
        List<LunarDate> firstPage = new ArrayList<>();
        List<LunarDate> secondPage = new ArrayList<>();
        List<LunarDate> thirdPage = new ArrayList<>();
        int itemCount = (it.size() - 1);
        if (0 <= itemCount) {
            int index = 0;
            while (true) {
                int next = index + 1;
                if (((LunarDate) it.get(index)).isCurrentDay()) {
                    String week = ((LunarDate) it.get(index)).getWeek();
                    if (week != null) {
                        // 从当天所在周的周日开始展示
                        switch (week.hashCode()) {
                            case 19968:
                                if (week.equals("一")) {
                                    startPos = index - 1;
                                    break;
                                } else {
                                    break;
                                }
                            case 19977:
                                if (week.equals("三")) {
                                    startPos = index - 3;
                                    break;
                                } else {
                                    break;
                                }
                            case 20108:
                                if (week.equals("二")) {
                                    startPos = index - 2;
                                    break;
                                } else {
                                    break;
                                }
                            case 20116:
                                if (week.equals("五")) {
                                    startPos = index - 5;
                                    break;
                                } else {
                                    break;
                                }
                            case 20845:
                                if (week.equals("六")) {
                                    startPos = index - 6;
                                    break;
                                } else {
                                    break;
                                }
                            case 22235:
                                if (week.equals("四")) {
                                    startPos = index - 4;
                                    break;
                                } else {
                                    break;
                                }
                            case 26085:
                                if (week.equals("日")) {
                                    startPos = index;
                                    break;
                                }
                                break;
                        }
                    }
                    // Stops at the first current day; any later ones are not examined.
                    break;
                }
                if (next > itemCount) {
                    break;
                } else {
                    index = next;
                }
            }
        }
        // The title is cut at fixed positions (year 0–3, month 5–6, day 8–9), so it must be at
        // least ten characters long. A null title makes all three parts null.
        String currentDate = this$0.getMViewModel().getTitleLiveData().getValue();
        String year;
        if (currentDate != null) {
            year = currentDate.substring(0, 4);
            Intrinsics.checkNotNullExpressionValue(year, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        } else {
            year = null;
        }

        String currentMonth;
        if (currentDate != null) {
            currentMonth = currentDate.substring(5, 7);
            Intrinsics.checkNotNullExpressionValue(currentMonth, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        } else {
            currentMonth = null;
        }

        String currentDay;
        if (currentDate != null) {
            currentDay = currentDate.substring(8, 10);
            Intrinsics.checkNotNullExpressionValue(currentDay, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        } else {
            currentDay = null;
        }
        // Days before startPos are dropped, so index 0 below is the Sunday that opens the first
        // page.
        List days = it.subList(startPos, it.size());
        int lastIndex = days.size() - 1;
        if (0 <= lastIndex) {
            int index = 0;
            int shownCount = 0;
            boolean foundCurrentDate = false;
            while (true) {
                int next = index + 1;
                LunarDate day = (LunarDate) days.get(index);
                // Indices 0–20 fill the first page and 21–41 the second, three weeks each; 42–60
                // may fill a third page, and later days are ignored.
                if (index <= 20) {
                    // Only a current day on the first page becomes the initial selection.
                    if (day.isCurrentDay()) {
                        this$0.selectedDate = day;
                        this$0.selectedDate.setSelect(true);
                    }
                    firstPage.add(day);
                    // From the day matching the title date onward, first-page days count toward
                    // the forty shown days.
                    if (Intrinsics.areEqual((Object) day.getYear(), (Object) year)
                            && Intrinsics.areEqual((Object) day.getMonth(), (Object) currentMonth)
                            && Intrinsics.areEqual((Object) day.getDay(), (Object) currentDay)) {
                        foundCurrentDate = true;
                    }

                    if (foundCurrentDate) {
                        ++shownCount;
                    }

                } else if (index <= 41) {
                    // Every second-page day counts.
                    ++shownCount;
                    secondPage.add(day);
                } else if (index < 61) {
                    // 已展示满40天后不再追加第三页
                    if (shownCount >= 40) {
                        break;
                    }
                    thirdPage.add(day);
                }
                if (next > lastIndex) {
                    break;
                } else {
                    index = next;
                }
            }
        }

        this$0.pageLists.add(firstPage);
        this$0.pageLists.add(secondPage);
        // The third page is added only when it received days, so the pager shows two or three
        // pages.
        if (thirdPage.size() > 0) {
            this$0.pageLists.add(thirdPage);
        }

        this$0.pagerAdapter.setData(this$0.pageLists);
        // An empty anonymous Callback is set, with no method overridden.
        this$0.pagerAdapter.setCallback(new CalendarPagerAdapter.Callback() {});
        ((ActivityFortyWeatherBinding) this$0.getMDataBinding()).myViewPager.setAdapter(this$0.pagerAdapter);
        ((ActivityFortyWeatherBinding) this$0.getMDataBinding()).myViewPager.setCurrentItem(0, false);
        // The indicator is bound after the adapter is set and the first page selected, so it sees
        // the final page count.
        CuteIndicator indicator = ((ActivityFortyWeatherBinding) this$0.getMDataBinding()).cuteIndicator;
        MyViewPager viewPager = ((ActivityFortyWeatherBinding) this$0.getMDataBinding()).myViewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager,"mDataBinding.myViewPager");
        indicator.setupWithViewPager(viewPager);
    }

    @Subscribe
    public final void addAdapterEvent(LunarDateAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // A repeated post of an adapter already in the list, judged by equals, is ignored.
        if (adapters.contains(adapter)) {
            return;
        }
        adapters.add(adapter);
    }

    @Subscribe
    public final void selectLunarDate(LunarDate item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The previous day is cleared before the new one is set, so selecting the same day again
        // leaves it selected.
        selectedDate.setSelect(false);
        item.setSelect(true);
        selectedDate = item;
        // Every registered adapter is redrawn, because the old and new days may sit on different
        // pages.
        for (LunarDateAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }

    }
}
