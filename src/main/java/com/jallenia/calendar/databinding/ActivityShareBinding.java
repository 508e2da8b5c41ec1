/*
 * Binds a share layout with a back image, an image view, a bottom RelativeLayout, and share and
 * save texts. Each is looked up by the position of its id.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** Binding of layout activity_share. */
public class ActivityShareBinding extends MappedBinding {
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final TextView btnShare;

    @NonNull
    public final TextView btnSave;

    public ActivityShareBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Five ids, indices 0 to 4. btnShare and btnSave sit at 3 and 4, after rlBottom at 2.
        super(component, root, R.id.btn_back, R.id.iv_share, R.id.rl_bottom, R.id.btn_share, R.id.btn_save);
        btnBack = view(0);
        ivShare = view(1);
        rlBottom = view(2);
        btnShare = view(3);
        btnSave = view(4);
    }
}
