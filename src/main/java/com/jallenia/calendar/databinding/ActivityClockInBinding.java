/*
 * Holds typed references to the fifteen views of the clock-in layout, from the background and
 * title texts to the day and night views and the button views. The constructor passes all the ids
 * to MappedBinding, then reads each field at the position of its id.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

public class ActivityClockInBinding extends MappedBinding {
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNickname;

  /**
   * contentLayout is typed as a LinearLayout, so the content_layout view must be one.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final TextView tvTip;

  /**
   * viewDay and viewNight are plain View fields, so only View methods apply without a cast.
   */
  @NonNull
  public final View viewDay;

  @NonNull
  public final View viewNight;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final View buttonBg;

  @NonNull
  public final TextView tvButton;

  public ActivityClockInBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The fifteen ids map to indices 0 to 14 in this order: iv_background is 0, tv_tip is 9 and
    // tv_button is 14.
    super(component, root, R.id.iv_background, R.id.iv_back, R.id.tv_title, R.id.tv_date,
        R.id.tv_day, R.id.tv_nickname, R.id.content_layout, R.id.iv_icon, R.id.tv_time_range,
        R.id.tv_tip, R.id.view_day, R.id.view_night, R.id.rl_button, R.id.button_bg,
        R.id.tv_button);
    ivBackground = view(0);
    ivBack = view(1);
    tvTitle = view(2);
    tvDate = view(3);
    tvDay = view(4);
    tvNickname = view(5);
    contentLayout = view(6);
    ivIcon = view(7);
    tvTimeRange = view(8);
    tvTip = view(9);
    viewDay = view(10);
    viewNight = view(11);
    rlButton = view(12);
    buttonBg = view(13);
    tvButton = view(14);
  }
}
