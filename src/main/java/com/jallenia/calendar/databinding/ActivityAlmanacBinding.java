/*
 * Holds typed references to the almanac screen's status-bar view, back button and two lists, each
 * read back by position from the ids passed to super.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivityAlmanacBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvList;

  public ActivityAlmanacBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Indices 0 to 3 follow this id order: rv_content is 2 and rv_list is 3.
    super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.rv_content, R.id.rv_list);
    vStatusBar = view(0);
    ivBack = view(1);
    rvContent = view(2);
    rvList = view(3);
  }
}
