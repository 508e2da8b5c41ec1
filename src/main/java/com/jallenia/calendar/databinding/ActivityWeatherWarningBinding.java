/*
 * Binds a back ImageView and a RecyclerView from one layout whose ID list, unlike most screens
 * here, has no status bar view.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivityWeatherWarningBinding extends MappedBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvWarning;

  public ActivityWeatherWarningBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, R.id.iv_back, R.id.rv_warning);
    ivBack = view(0);
    rvWarning = view(1);
  }
}
