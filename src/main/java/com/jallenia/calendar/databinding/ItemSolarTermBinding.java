/*
 * Binds a ShapeLinearLayout and two text views, one for the solar term and one for the date.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.allen.library.shape.ShapeLinearLayout;
import com.jallenia.calendar.R;

/** Binding of layout item_solar_term. */
public class ItemSolarTermBinding extends MappedBinding {
    @NonNull
    public final ShapeLinearLayout shapeView;

    @NonNull
    public final TextView solarTermView;

    @NonNull
    public final TextView dateView;

    public ItemSolarTermBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // shape_view, solar_term_view and date_view take positions 0, 1 and 2. The view under
        // shape_view must be a ShapeLinearLayout for the assignment to hold.
        super(component, root, R.id.shape_view, R.id.solar_term_view, R.id.date_view);
        shapeView = view(0);
        solarTermView = view(1);
        dateView = view(2);
    }
}
