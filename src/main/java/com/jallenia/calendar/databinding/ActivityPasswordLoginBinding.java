/*
 * Exposes the nine views of the password login layout as typed, non-null fields, all assigned once
 * in the constructor. The fields cover the status bar spacer, back button, SMS-login switch, phone
 * and password inputs, the forget, agreement, login and register texts.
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

/** Binding of layout activity_password_login. */
public class ActivityPasswordLoginBinding extends MappedBinding {
    @NonNull
    public final View vStatusBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvSmsLogin;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final TextView tvForget;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvRegister;

    public ActivityPasswordLoginBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The ids passed to super are paired by position with the indexes given to view(), so
        // vStatusBar is 0 and tvRegister is 8. Adding or reordering a view means changing both
        // lists the same way.
        super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.tv_sms_login, R.id.et_phone, R.id.et_password, R.id.tv_forget, R.id.tv_agreement, R.id.tv_login, R.id.tv_register);
        vStatusBar = view(0);
        ivBack = view(1);
        tvSmsLogin = view(2);
        etPhone = view(3);
        etPassword = view(4);
        tvForget = view(5);
        tvAgreement = view(6);
        tvLogin = view(7);
        tvRegister = view(8);
    }
}
