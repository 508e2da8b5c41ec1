/*
 * Holds typed references to the change-phone screen's four views; the constructor hands their ids
 * to MappedBinding and reads each back by its position.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout activity_change_phone. */
public class ActivityChangePhoneBinding extends MappedBinding {
    @NonNull
    public final View vStatusBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView btnChange;

    public ActivityChangePhoneBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Order matters here: tv_phone is index 2 and btn_change is index 3, matching the view
        // calls below.
        super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.tv_phone, R.id.btn_change);
        vStatusBar = view(0);
        ivBack = view(1);
        tvPhone = view(2);
        btnChange = view(3);
    }
}
