/*
 * Binds a layout holding one FrameLayout and one nested sub-layout, whose own binding object is
 * exposed instead of its root view.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

public class ActivitySplashBinding extends MappedBinding {
  @NonNull
  public final FrameLayout splashAdContainer;

  @NonNull
  public final IncludeSplashLayoutLoadingBinding progressLayout;

  public ActivitySplashBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, R.id.splash_ad_container, R.id.progress_layout);
    splashAdContainer = view(0);
    // Index 1 is fetched with included rather than view, which gives the nested
    // IncludeSplashLayoutLoadingBinding type; its child views are reached through progressLayout.
    progressLayout = included(1);
  }
}
