/*
 * Binds a layout without any named views: the constructor passes only the root, so this class
 * declares no fields of its own.
 */
package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityWeatherLineBinding extends MappedBinding {
  public ActivityWeatherLineBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
