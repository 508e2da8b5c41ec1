/*
 * Binds the permission_tips layout, holding its disagree and allow text views, and inflates the
 * layout without a parent.
 */
package com.jallenia.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.jallenia.calendar.R;

/** Binding of layout permission_tips. */
public class PermissionTipsBinding extends MappedBinding {
    @NonNull
    public final TextView disagreeButton;

    @NonNull
    public final TextView allowButton;

    public PermissionTipsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, R.id.disagree_button, R.id.allow_button);
        disagreeButton = view(0);
        allowButton = view(1);
    }

    @NonNull
    public static PermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params that need a parent are not applied. The root is not
        // attached, so the caller must place it.
        return DataBindingUtil.inflate(inflater, R.layout.permission_tips, null, false);
    }
}
