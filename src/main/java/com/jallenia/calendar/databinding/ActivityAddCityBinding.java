/*
 * Holds typed references to the add-city layout's views. The constructor passes nine ids to
 * MappedBinding and then reads each field back by its position.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivityAddCityBinding extends MappedBinding {
  @NonNull
  public final EditText etPlace;

  /**
   * Declared as a RelativeLayout, so the rl_location view in the layout must be of that type.
   */
  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final RecyclerView rvPlace;

  @NonNull
  public final TextView tvRecommend2;

  @NonNull
  public final RecyclerView rvPlace2;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final RecyclerView rvPlace3;

  public ActivityAddCityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The order of these ids sets the indices used below: et_place is 0 and rv_place3 is 8, so
    // inserting an id shifts every later index.
    super(component, root, R.id.et_place, R.id.rl_location, R.id.tv_address, R.id.tv_recommend,
        R.id.rv_place, R.id.tv_recommend2, R.id.rv_place2, R.id.tv_search, R.id.rv_place3);
    etPlace = view(0);
    rlLocation = view(1);
    tvAddress = view(2);
    tvRecommend = view(3);
    rvPlace = view(4);
    tvRecommend2 = view(5);
    rvPlace2 = view(6);
    tvSearch = view(7);
    rvPlace3 = view(8);
  }
}
