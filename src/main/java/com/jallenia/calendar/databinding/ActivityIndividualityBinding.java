/*
 * Binds a text-editing layout with a status bar view, back and save controls and one EditText.
 * Each is looked up by its position in the id list given to super.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout activity_individuality. */
public class ActivityIndividualityBinding extends MappedBinding {
    @NonNull
    public final View vStatusBar;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final EditText etContent;

    public ActivityIndividualityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The four ids map to indices 0 to 3 in this order, so etContent at index 3 is
        // R.id.et_content.
        super(component, root, R.id.v_status_bar, R.id.btn_back, R.id.btn_save, R.id.et_content);
        vStatusBar = view(0);
        btnBack = view(1);
        btnSave = view(2);
        etContent = view(3);
    }
}
