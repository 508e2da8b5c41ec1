/*
 * Binds a plain View, viewBg, alongside title and content text views, all resolved in the
 * constructor.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout item_horoscope_details. */
public class ItemHoroscopeDetailsBinding extends MappedBinding {
    @NonNull
    public final View viewBg;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    public ItemHoroscopeDetailsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // view_bg is 0, tv_title 1 and tv_content 2. viewBg is typed only as View, so any widget
        // under that id fits.
        super(component, root, R.id.view_bg, R.id.tv_title, R.id.tv_content);
        viewBg = view(0);
        tvTitle = view(1);
        tvContent = view(2);
    }
}
