package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentAlmanacBinding extends MappedBinding {
  public FragmentAlmanacBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
