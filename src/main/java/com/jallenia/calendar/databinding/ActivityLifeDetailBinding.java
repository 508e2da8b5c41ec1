/*
 * Binds seventeen views of a detail layout. It has a header, a block of index texts, a row of two
 * groups (each a description text, an icon and a temperature text), a list and an ad container.
 * The constructor passes every id to MappedBinding in one ordered list and then reads each view by
 * its index. Because the list is long, any edit to it has to renumber the view calls that follow
 * the changed position.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivityLifeDetailBinding extends MappedBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivLifeIcon;

  @NonNull
  public final TextView tvIndexTitle;

  @NonNull
  public final TextView tvTem;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final LinearLayout llYtWeather;

  @NonNull
  public final TextView tvYDes;

  @NonNull
  public final ImageView ivYDes;

  @NonNull
  public final TextView tvYTemp;

  @NonNull
  public final TextView tvTDes;

  @NonNull
  public final ImageView ivTDes;

  @NonNull
  public final TextView tvTTemp;

  @NonNull
  public final RecyclerView rvIndex;

  @NonNull
  public final FrameLayout adContainer;

  public ActivityLifeDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Seventeen ids map to indices 0 to 16. For example, R.id.ll_yt_weather is the ninth id, so
    // llYtWeather reads view(8).
    super(component, root, R.id.iv_back, R.id.tv_title, R.id.iv_life_icon, R.id.tv_index_title,
        R.id.tv_tem, R.id.tv_brief, R.id.tv_detail, R.id.tv_tips, R.id.ll_yt_weather, R.id.tv_y_des,
        R.id.iv_y_des, R.id.tv_y_temp, R.id.tv_t_des, R.id.iv_t_des, R.id.tv_t_temp, R.id.rv_index,
        R.id.ad_container);
    ivBack = view(0);
    tvTitle = view(1);
    ivLifeIcon = view(2);
    tvIndexTitle = view(3);
    tvTem = view(4);
    tvBrief = view(5);
    tvDetail = view(6);
    tvTips = view(7);
    llYtWeather = view(8);
    // Indices 9 to 11 form the first text, icon and temperature group and 12 to 14 the second,
    // mirroring the id order above.
    tvYDes = view(9);
    ivYDes = view(10);
    tvYTemp = view(11);
    tvTDes = view(12);
    ivTDes = view(13);
    tvTTemp = view(14);
    rvIndex = view(15);
    // adContainer is last at index 16, so an id appended after it would take index 17.
    adContainer = view(16);
  }
}
