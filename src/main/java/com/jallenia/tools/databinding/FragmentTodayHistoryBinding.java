/*
 * Exposes the today history layout's single RecyclerView as a final field, which the protected
 * constructor sets once from the view the implementation finds in slot 1.
 */
package com.jallenia.tools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentTodayHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mustRecycleView;

  protected FragmentTodayHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView mustRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mustRecycleView = mustRecycleView;
  }
}
