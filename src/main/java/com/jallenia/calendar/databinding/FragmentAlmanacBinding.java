/*
 * Binds a layout that nests two sub-layouts among three plain views: IncludeCalendarHeaderBinding
 * at index 0 and IncludeCalendarLunarBinding at index 4 are exposed as bindings, the TextViews and
 * LinearLayout between them as views.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

public class FragmentAlmanacBinding extends MappedBinding {
  @NonNull
  public final IncludeCalendarHeaderBinding layoutTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvBackToday;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final IncludeCalendarLunarBinding clLunar;

  public FragmentAlmanacBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, R.id.layout_title, R.id.tv_date, R.id.tv_back_today, R.id.ll_tip,
        R.id.cl_lunar);
    // included returns the nested binding, so views inside the header are reached through
    // layoutTitle, not through fields of this class.
    layoutTitle = included(0);
    tvDate = view(1);
    tvBackToday = view(2);
    llTip = view(3);
    clLunar = included(4);
  }
}
