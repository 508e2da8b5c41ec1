/*
 * Binds the edit-city layout's single list: recycler_view is the only id passed to super, so it is
 * index 0.
 */
package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivityEditCityBinding extends MappedBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public ActivityEditCityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, R.id.recycler_view);
    recyclerView = view(0);
  }
}
