/*
 * Binds a search layout: a status bar, a back image, a search EditText, a search text button and a
 * result RecyclerView. All are looked up by the position of their ids in the constructor.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivitySearchBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivitySearchBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The indices follow this order, so searchEdit is index 2 and searchButton index 3.
    super(component, root, R.id.v_status_bar, R.id.back_btn, R.id.search_edit, R.id.search_button,
        R.id.recycler_view);
    vStatusBar = view(0);
    backBtn = view(1);
    searchEdit = view(2);
    searchButton = view(3);
    recyclerView = view(4);
  }
}
