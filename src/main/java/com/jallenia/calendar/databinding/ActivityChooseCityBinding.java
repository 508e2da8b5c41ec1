/*
 * Holds typed references to the choose-city screen's status bar, back button, text field and city
 * list, each read back by position after the ids go to super.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivityChooseCityBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView rvCity;

  public ActivityChooseCityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // et_content is index 2 and rv_city is index 3; reordering these ids without the calls below
    // would swap the fields.
    super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.et_content, R.id.rv_city);
    vStatusBar = view(0);
    ivBack = view(1);
    etContent = view(2);
    rvCity = view(3);
  }
}
