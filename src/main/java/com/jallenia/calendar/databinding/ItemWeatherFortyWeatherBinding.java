/*
 * Binds the item_weather_forty_weather layout without mapping any id, so no view beyond the root
 * is held and nothing is ever bound.
 */
package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_weather_forty_weather. */
public class ItemWeatherFortyWeatherBinding extends MappedBinding {
    public ItemWeatherFortyWeatherBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
