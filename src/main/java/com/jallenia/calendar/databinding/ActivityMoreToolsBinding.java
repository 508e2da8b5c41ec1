/*
 * Binds a status bar view, back and search image buttons and a RecyclerView, each by the position
 * of its id in the list handed to super.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivityMoreToolsBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityMoreToolsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The order of these four ids fixes the indices 0 to 3 used below.
    super(component, root, R.id.v_status_bar, R.id.back_btn, R.id.search_btn, R.id.recycler_view);
    vStatusBar = view(0);
    backBtn = view(1);
    searchBtn = view(2);
    recyclerView = view(3);
  }
}
