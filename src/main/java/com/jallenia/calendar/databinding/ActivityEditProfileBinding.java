/*
 * Holds typed references to the edit-profile screen: an avatar, a value text, a list, a sync view
 * and a content frame. The constructor hands seven ids to MappedBinding and reads each field at
 * its id's position.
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

public class ActivityEditProfileBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView btnSync;

  @NonNull
  public final FrameLayout flContent;

  public ActivityEditProfileBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // fl_content comes last at index 6; adding an id before it shifts that index and every later
    // one.
    super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.iv_avatar, R.id.tv_value,
        R.id.rv_list, R.id.btn_sync, R.id.fl_content);
    vStatusBar = view(0);
    ivBack = view(1);
    ivAvatar = view(2);
    tvValue = view(3);
    rvList = view(4);
    btnSync = view(5);
    flContent = view(6);
  }
}
