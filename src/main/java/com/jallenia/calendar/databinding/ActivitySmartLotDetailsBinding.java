/*
 * Binds nine views of a details layout: a status bar, a back image, three texts, a content
 * RecyclerView, a cover FrameLayout and two action texts. Each field is resolved by the index of
 * its id in the list passed to super.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivitySmartLotDetailsBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvQian;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final TextView tvShowDetails;

  @NonNull
  public final TextView tvDrawAgain;

  public ActivitySmartLotDetailsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Nine ids, indices 0 to 8. layoutCover is the seventh id and reads view(6), just before
    // tvShowDetails at 7 and tvDrawAgain at 8.
    super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.tv_qian, R.id.tv_index,
        R.id.tv_date, R.id.rv_content, R.id.layout_cover, R.id.tv_show_details, R.id.tv_draw_again);
    vStatusBar = view(0);
    ivBack = view(1);
    tvQian = view(2);
    tvIndex = view(3);
    tvDate = view(4);
    rvContent = view(5);
    layoutCover = view(6);
    tvShowDetails = view(7);
    tvDrawAgain = view(8);
  }
}
