/*
 * Binds three views of one layout (a status bar View, a back ImageView and a RecyclerView),
 * resolving each once at construction by its position in the ID list given to MappedBinding.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivityTimeAvoidDetailsBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvTimeAvoid;

  public ActivityTimeAvoidDetailsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.rv_time_avoid);
    vStatusBar = view(0);
    ivBack = view(1);
    rvTimeAvoid = view(2);
  }
}
