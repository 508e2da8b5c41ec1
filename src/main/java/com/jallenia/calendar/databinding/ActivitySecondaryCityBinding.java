/*
 * Binds a parent-name text and a places RecyclerView, each resolved by the index of its id in the
 * super call.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivitySecondaryCityBinding extends MappedBinding {
  @NonNull
  public final TextView tvParentName;

  @NonNull
  public final RecyclerView rvPlaces;

  public ActivitySecondaryCityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // tvParentName is index 0 and rvPlaces index 1, matching this order.
    super(component, root, R.id.tv_parent_name, R.id.rv_places);
    tvParentName = view(0);
    rvPlaces = view(1);
  }
}
