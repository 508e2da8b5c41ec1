/*
 * Binds a ShapeLinearLayout and name and value text views, the same field set as
 * ItemEditProfileBinding.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.allen.library.shape.ShapeLinearLayout;
import com.jallenia.calendar.R;

/** Binding of layout item_my_setting. */
public class ItemMySettingBinding extends MappedBinding {
    @NonNull
    public final ShapeLinearLayout shapeView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView valueView;

    public ItemMySettingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // shape_view, name_view and value_view take positions 0, 1 and 2, which the three view
        // calls repeat.
        super(component, root, R.id.shape_view, R.id.name_view, R.id.value_view);
        shapeView = view(0);
        nameView = view(1);
        valueView = view(2);
    }
}
