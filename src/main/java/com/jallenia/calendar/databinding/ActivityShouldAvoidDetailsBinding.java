/*
 * Binds eleven views of a details layout. These are a status bar, a back image, a title, start and
 * end date texts, a week text, a recent tip, a day count with its unit text, a description and a
 * RecyclerView. All are resolved once in the constructor by the index of each id in the list given
 * to MappedBinding.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivityShouldAvoidDetailsBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvRecentTip;

  @NonNull
  public final TextView tvDayCount;

  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final RecyclerView rvYiJi;

  public ActivityShouldAvoidDetailsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Eleven ids, indices 0 to 10. tvDayCount at 7 and tvDayUnit at 8 are adjacent, as in this
    // list.
    super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.tv_title, R.id.tv_start_date,
        R.id.tv_end_date, R.id.tv_week, R.id.tv_recent_tip, R.id.tv_day_count, R.id.tv_day_unit,
        R.id.tv_desc, R.id.rv_yi_ji);
    vStatusBar = view(0);
    ivBack = view(1);
    tvTitle = view(2);
    tvStartDate = view(3);
    tvEndDate = view(4);
    tvWeek = view(5);
    tvRecentTip = view(6);
    tvDayCount = view(7);
    tvDayUnit = view(8);
    tvDesc = view(9);
    rvYiJi = view(10);
  }
}
