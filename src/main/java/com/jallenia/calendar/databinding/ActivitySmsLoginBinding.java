/*
 * Exposes ten views of one layout as final, non-null fields (a root ConstraintLayout, a status bar
 * View, a back ImageView, two EditText inputs and five TextViews), all looked up once in the
 * constructor.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

public class ActivitySmsLoginBinding extends MappedBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPasswordLogin;

  /**
   * The ID list and the view indices run in the same order: clRoot is index 0 and tvPasswordLogin
   * index 9, so inserting an ID in the middle shifts every later index and both sides must be
   * edited together.
   */
  public ActivitySmsLoginBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, R.id.cl_root, R.id.v_status_bar, R.id.iv_back, R.id.tv_register,
        R.id.et_phone, R.id.et_code, R.id.tv_get_code, R.id.tv_agreement, R.id.tv_login,
        R.id.tv_password_login);
    clRoot = view(0);
    vStatusBar = view(1);
    ivBack = view(2);
    tvRegister = view(3);
    etPhone = view(4);
    etCode = view(5);
    tvGetCode = view(6);
    tvAgreement = view(7);
    tvLogin = view(8);
    tvPasswordLogin = view(9);
  }
}
