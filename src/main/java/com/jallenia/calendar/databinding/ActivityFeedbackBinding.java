/*
 * Holds the feedback screen's status bar, back button, text input and commit text; the four ids go
 * to MappedBinding, and each field reads back its own index.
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

/** Binding of layout activity_feedback. */
public class ActivityFeedbackBinding extends MappedBinding {
    @NonNull
    public final View vStatusBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView tvCommit;

    public ActivityFeedbackBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // et_content is index 2 and tv_commit is index 3, following this id order.
        super(component, root, R.id.v_status_bar, R.id.iv_back, R.id.et_content, R.id.tv_commit);
        vStatusBar = view(0);
        ivBack = view(1);
        etContent = view(2);
        tvCommit = view(3);
    }
}
