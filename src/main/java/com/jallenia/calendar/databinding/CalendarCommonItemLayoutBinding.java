/*
 * Binds an ImageView and a TextView of one layout, ivIcon at index 0 and tvName at index 1, each
 * looked up once when the binding is constructed.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

public class CalendarCommonItemLayoutBinding extends MappedBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  public CalendarCommonItemLayoutBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, R.id.iv_icon, R.id.tv_name);
    ivIcon = view(0);
    tvName = view(1);
  }
}
