/*
 * Holds the forget-password verify screen's phone text, code field, get-code text, password field
 * and confirm text, besides the status bar and back button. Seven ids go to MappedBinding, and
 * each field is read back at its id's position.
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

/** Binding of layout activity_forget_password_verify. */
public class ActivityForgetPasswordVerifyBinding extends MappedBinding {
    @NonNull
    public final View vStatusBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final TextView tvConfirm;

    public ActivityForgetPasswordVerifyBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Indices run from 0 to 6 in this id order: et_code is 3 and et_password is 5.
        super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.tv_phone, R.id.et_code, R.id.tv_get_code, R.id.et_password, R.id.tv_confirm);
        vStatusBar = view(0);
        ivBack = view(1);
        tvPhone = view(2);
        etCode = view(3);
        tvGetCode = view(4);
        etPassword = view(5);
        tvConfirm = view(6);
    }
}
