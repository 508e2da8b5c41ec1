/*
 * Gives callers a typed handle on the single text view of its layout.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout include_jiemeng_class_title. */
public class IncludeJiemengClassTitleBinding extends MappedBinding {
    @NonNull
    public final TextView titleText;

    public IncludeJiemengClassTitleBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The one id passed here is read back as index 0, so any id added later must go after it
        // or the index below changes.
        super(component, root, R.id.title_text);
        titleText = view(0);
    }
}
