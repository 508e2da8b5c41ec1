/*
 * Keeps a typed reference to the progress bar in its layout, looked up once when the binding is
 * built.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout include_splash_layout_loading. */
public class IncludeSplashLayoutLoadingBinding extends MappedBinding {
    @NonNull
    public final ProgressBar progressBar;

    public IncludeSplashLayoutLoadingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The progress bar id is the only one registered, so it is fetched at index 0.
        super(component, root, R.id.progress_bar);
        progressBar = view(0);
    }
}
