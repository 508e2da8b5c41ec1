/*
 * Binds a layout whose first entry is an included title bar, followed by three image buttons and
 * two lists. Mixing included and view calls works because each call reads the id at the same index
 * in the super list.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivityJiemengGroupBinding extends MappedBinding {
  @NonNull
  public final IncludeJiemengClassTitleBinding titleBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final RecyclerView classList;

  @NonNull
  public final RecyclerView keywordList;

  public ActivityJiemengGroupBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, R.id.title_bar, R.id.back_button, R.id.close_button, R.id.search_button,
        R.id.class_list, R.id.keyword_list);
    // Index 0 is R.id.title_bar. It is read with included, so titleBar is a nested binding rather
    // than a widget.
    titleBar = included(0);
    backButton = view(1);
    closeButton = view(2);
    searchButton = view(3);
    classList = view(4);
    keywordList = view(5);
  }
}
