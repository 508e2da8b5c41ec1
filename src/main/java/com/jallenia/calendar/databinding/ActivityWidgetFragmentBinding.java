/*
 * Exposes the back ImageView and title TextView of its layout, resolved in the constructor at
 * indices 0 and 1 of the ID list; no other view in the layout is bound.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout activity_widget_fragment. */
public class ActivityWidgetFragmentBinding extends MappedBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    public ActivityWidgetFragmentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, R.id.iv_back, R.id.tv_title);
        ivBack = view(0);
        tvTitle = view(1);
    }
}
