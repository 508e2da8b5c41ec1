/*
 * Binds a layout with a row of ImageViews around a TextView (ivPrev, tvCurrent, ivNext, ivToday)
 * plus a status bar View, a back ImageView and a RecyclerView, each resolved in the constructor
 * from its position in the ID list.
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

public class ActivityTodayInHistoryBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivToday;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityTodayInHistoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Positions 2 to 5 are the ImageView and TextView row; recyclerView comes last at index 6.
    super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.iv_prev, R.id.tv_current,
        R.id.iv_next, R.id.iv_today, R.id.recycler_view);
    vStatusBar = view(0);
    ivBack = view(1);
    ivPrev = view(2);
    tvCurrent = view(3);
    ivNext = view(4);
    ivToday = view(5);
    recyclerView = view(6);
  }
}
