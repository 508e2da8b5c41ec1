/*
 * Holds the forget-password screen's status bar, back button, account field and next text, read
 * back by position from the ids passed to MappedBinding.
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

/** Binding of layout activity_forget_password. */
public class ActivityForgetPasswordBinding extends MappedBinding {
    @NonNull
    public final View vStatusBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final TextView tvNext;

    public ActivityForgetPasswordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // et_account is index 2 and tv_next is index 3; the view calls below use this order.
        super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.et_account, R.id.tv_next);
        vStatusBar = view(0);
        ivBack = view(1);
        etAccount = view(2);
        tvNext = view(3);
    }
}
