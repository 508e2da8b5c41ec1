/*
 * Binds only the status bar View and back ImageView of its layout; any other views there are not
 * exposed by this class.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout activity_weather. */
public class ActivityWeatherBinding extends MappedBinding {
    @NonNull
    public final View vStatusBar;

    @NonNull
    public final ImageView ivBack;

    public ActivityWeatherBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, R.id.v_status_bar, R.id.iv_back);
        vStatusBar = view(0);
        ivBack = view(1);
    }
}
