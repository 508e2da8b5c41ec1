/*
 * Binds a status bar View and an ImageView of a nested header layout that FragmentAlmanacBinding
 * holds as layoutTitle, so they are reached as layoutTitle.vStatusBar and layoutTitle.ivDetail.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout include_calendar_header. */
public class IncludeCalendarHeaderBinding extends MappedBinding {
    @NonNull
    public final View vStatusBar;

    @NonNull
    public final ImageView ivDetail;

    public IncludeCalendarHeaderBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, R.id.v_status_bar, R.id.iv_detail);
        vStatusBar = view(0);
        ivDetail = view(1);
    }
}
