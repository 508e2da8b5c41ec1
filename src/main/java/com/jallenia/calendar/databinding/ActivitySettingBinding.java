/*
 * Binds six views of a settings layout: a status bar, a back image, a RecyclerView, a version
 * text, and two action texts for logout and account cancellation. Each is read by the index of its
 * id in the super call.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

public class ActivitySettingBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final TextView cancelAccountButton;

  public ActivitySettingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Indices 0 to 5 follow this order, so cancelAccountButton, the last id, reads view(5).
    super(component, root, R.id.v_status_bar, R.id.back_btn, R.id.recycler_view, R.id.version_text,
        R.id.logout_button, R.id.cancel_account_button);
    vStatusBar = view(0);
    backBtn = view(1);
    recyclerView = view(2);
    versionText = view(3);
    logoutButton = view(4);
    cancelAccountButton = view(5);
  }
}
