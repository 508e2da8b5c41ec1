/*
 * Binds a status bar view, a back image, a title text and a RecyclerView of a list layout,
 * resolving each by the position of its id.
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

public class ActivityNormalCityBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityNormalCityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The id order here sets the indices 0 to 3 read below. The same ids appear in other bindings
    // at other positions, so indices are local to each class.
    super(component, root, R.id.v_status_bar, R.id.back_btn, R.id.title_view, R.id.recycler_view);
    vStatusBar = view(0);
    backBtn = view(1);
    titleView = view(2);
    recyclerView = view(3);
  }
}
