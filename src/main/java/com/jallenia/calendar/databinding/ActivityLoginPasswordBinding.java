/*
 * Binds a layout with a status bar view, a back image, two password EditTexts and a save control.
 * Each is resolved by its position in the ids given to super.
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

/** Binding of layout activity_login_password. */
public class ActivityLoginPasswordBinding extends MappedBinding {
    @NonNull
    public final View vStatusBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etConfirm;

    @NonNull
    public final TextView btnSave;

    public ActivityLoginPasswordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Five ids, indices 0 to 4. etPassword and etConfirm hold indices 2 and 3 because their
        // ids appear in that order, and swapping the ids alone would cross the two fields.
        super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.et_password, R.id.et_confirm, R.id.btn_save);
        vStatusBar = view(0);
        ivBack = view(1);
        etPassword = view(2);
        etConfirm = view(3);
        btnSave = view(4);
    }
}
