/*
 * Binds a back button, a search row and a list, each resolved by the position of its id in the
 * super call.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivityJiemengBinding extends MappedBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvJiemeng;

  public ActivityJiemengBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Index 1 is R.id.ll_search, which is why llSearch reads view(1). Reordering these ids without
    // changing the indices would bind the wrong views.
    super(component, root, R.id.iv_back, R.id.ll_search, R.id.rv_jiemeng);
    ivBack = view(0);
    llSearch = view(1);
    rvJiemeng = view(2);
  }
}
