/*
 * Declares final fields for a layout's contentView, a plain View, and its RecyclerView, both
 * stored by the protected constructor in parameter order, so a subclass must pass the content view
 * first.
 */
package com.jallenia.tools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentWallpaperBinding extends ViewDataBinding {
  @NonNull
  public final View contentView;

  @NonNull
  public final RecyclerView recycleView;

  protected FragmentWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.recycleView = recycleView;
  }
}
