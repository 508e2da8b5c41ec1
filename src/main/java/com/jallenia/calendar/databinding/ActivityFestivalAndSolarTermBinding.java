/*
 * Holds the festival and solar-term screen's status bar and back button, three texts and a frame
 * container; the six ids go to MappedBinding, and each field reads back its position.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout activity_festival_and_solar_term. */
public class ActivityFestivalAndSolarTermBinding extends MappedBinding {
    @NonNull
    public final View vStatusBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvFestival;

    @NonNull
    public final TextView tvSolarTerm;

    @NonNull
    public final TextView tvHoliday;

    /**
     * flContainer is a FrameLayout, so fl_container must be that type in the layout.
     */
    @NonNull
    public final FrameLayout flContainer;

    public ActivityFestivalAndSolarTermBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // tv_holiday is index 4 and fl_container is index 5 in this order.
        super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.tv_festival, R.id.tv_solar_term,
                R.id.tv_holiday, R.id.fl_container);
        vStatusBar = view(0);
        ivBack = view(1);
        tvFestival = view(2);
        tvSolarTerm = view(3);
        tvHoliday = view(4);
        flContainer = view(5);
    }
}
