/*
 * Holds typed references to the bind-phone screen's phone and code inputs, its send-code text and
 * its bind view, each read by position after the ids reach MappedBinding.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

public class ActivityBindPhoneBinding extends MappedBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvSendCode;

  /**
   * btnBind is typed as a TextView, so the btn_bind view must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnBind;

  public ActivityBindPhoneBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.et_phone, R.id.et_code,
        R.id.tv_send_code, R.id.btn_bind);
    vStatusBar = view(0);
    ivBack = view(1);
    etPhone = view(2);
    etCode = view(3);
    tvSendCode = view(4);
    btnBind = view(5);
  }
}
