/*
 * Binds seven views of its layout (a spacer View, two ImageViews, a TextView, two LinearLayouts
 * and a RecyclerView), resolved once at construction by their positions in the ID list.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

/** Binding of layout fragment_my. */
public class FragmentMyBinding extends MappedBinding {
    @NonNull
    public final View statusBarSpace;

    @NonNull
    public final ImageView settingButton;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final LinearLayout profileEntry;

    @NonNull
    public final LinearLayout vipEntry;

    @NonNull
    public final RecyclerView menuList;

    public FragmentMyBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // These IDs use descriptive words such as setting_button and menu_list instead of type
        // prefixes, so the field names here do not show the view type; check the field
        // declarations when reordering.
        super(component, root, R.id.status_bar_space, R.id.setting_button, R.id.avatar_image, R.id.nickname_text, R.id.profile_entry, R.id.vip_entry, R.id.menu_list);
        statusBarSpace = view(0);
        settingButton = view(1);
        avatarImage = view(2);
        nicknameText = view(3);
        profileEntry = view(4);
        vipEntry = view(5);
        menuList = view(6);
    }
}
