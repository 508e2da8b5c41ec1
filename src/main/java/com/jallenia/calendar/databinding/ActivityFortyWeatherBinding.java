/*
 * Holds typed references to four views of a layout: a summary text, a trend chart, a pager and an
 * indicator. All four are looked up once in the constructor through the MappedBinding base. The
 * ids go to super in a fixed order, and each field then reads its view by position in that order,
 * so the two lists must stay aligned.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import com.jallenia.calendar.view.CuteIndicator;
import com.jallenia.calendar.view.FortyTrendChartView;
import com.jallenia.calendar.view.MyViewPager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.jallenia.calendar.R;

public class ActivityFortyWeatherBinding extends MappedBinding {
  @NonNull
  public final TextView tvTrendSummary;

  @NonNull
  public final FortyTrendChartView trendChart;

  @NonNull
  public final MyViewPager myViewPager;

  @NonNull
  public final CuteIndicator cuteIndicator;

  /**
   * The index given to view is the position of the id in the super call, so view(2) picks
   * R.id.my_view_pager. Each field's declared type has to agree with the widget the layout puts at
   * that id.
   */
  public ActivityFortyWeatherBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, R.id.tv_trend_summary, R.id.trend_chart, R.id.my_view_pager,
        R.id.cute_indicator);
    tvTrendSummary = view(0);
    trendChart = view(1);
    myViewPager = view(2);
    cuteIndicator = view(3);
  }
}
