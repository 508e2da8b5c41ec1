/*
 * Holds typed references to four views of one layout, passing their resource IDs to MappedBinding
 * in a fixed order and reading each field back by its position in that list, so reordering either
 * side alone breaks the match.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivitySmartLotRecordBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecord;

  public ActivitySmartLotRecordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.refresh_layout, R.id.rv_record);
    vStatusBar = view(0);
    ivBack = view(1);
    refreshLayout = view(2);
    rvRecord = view(3);
  }
}
