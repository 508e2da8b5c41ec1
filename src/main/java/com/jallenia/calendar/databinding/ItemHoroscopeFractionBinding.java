/*
 * Keeps a typed reference to the single image view in its layout.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_horoscope_fraction. */
public class ItemHoroscopeFractionBinding extends MappedBinding {
    @NonNull
    public final ImageView ivIcon;

    public ItemHoroscopeFractionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // iv_icon is the only id registered, hence index 0 below.
        super(component, root, R.id.iv_icon);
        ivIcon = view(0);
    }
}
