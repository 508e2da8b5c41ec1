/*
 * Binds ten views of one layout: a status bar View and back ImageView, then two parallel groups
 * named first and second (a LinearLayout, a TextView and an indicator View each), then two
 * RecyclerViews, all resolved once in the constructor.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivityTabooBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout firstTab;

  @NonNull
  public final TextView tvFirstTab;

  @NonNull
  public final View firstTabIndicator;

  @NonNull
  public final LinearLayout secondTab;

  @NonNull
  public final TextView tvSecondTab;

  @NonNull
  public final View secondTabIndicator;

  @NonNull
  public final RecyclerView rvFirst;

  @NonNull
  public final RecyclerView rvSecond;

  /**
   * Indices 2–4 and 5–7 form the two matching groups; if a group is added or reordered, keep its
   * three IDs adjacent and in the same order, or every later index, rvFirst at 8 and rvSecond at
   * 9, shifts.
   */
  public ActivityTabooBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.first_tab, R.id.tv_first_tab,
        R.id.first_tab_indicator, R.id.second_tab, R.id.tv_second_tab, R.id.second_tab_indicator,
        R.id.rv_first, R.id.rv_second);
    vStatusBar = view(0);
    ivBack = view(1);
    firstTab = view(2);
    tvFirstTab = view(3);
    firstTabIndicator = view(4);
    secondTab = view(5);
    tvSecondTab = view(6);
    secondTabIndicator = view(7);
    rvFirst = view(8);
    rvSecond = view(9);
  }
}
