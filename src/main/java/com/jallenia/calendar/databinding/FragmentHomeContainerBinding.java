/*
 * Binds twelve views of a container layout. A ViewPager2 comes first, then a status bar View, a
 * top View, a city TextView, a LinearLayout for indicators and a run of image controls, with a
 * LinearLayout emptyView last. Every field is resolved in the constructor by index into the ID
 * list, so the twelve IDs and indices 0 to 11 must stay in the same order.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.calendar.R;

/** Binding of layout fragment_home_container. */
public class FragmentHomeContainerBinding extends MappedBinding {
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final View statusBar;

    @NonNull
    public final View topLayout;

    @NonNull
    public final TextView tvCityName;

    @NonNull
    public final ImageView ivPosition;

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final LottieAnimationView ivAudio;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivLocate;

    @NonNull
    public final ImageView ivEditCity;

    @NonNull
    public final ImageView ivAddCity;

    @NonNull
    public final LinearLayout emptyView;

    public FragmentHomeContainerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, R.id.view_pager, R.id.status_bar, R.id.top_layout, R.id.tv_city_name, R.id.iv_position, R.id.ll_indicator, R.id.iv_audio, R.id.iv_share, R.id.iv_locate, R.id.iv_edit_city, R.id.iv_add_city, R.id.empty_view);
        viewPager = view(0);
        statusBar = view(1);
        topLayout = view(2);
        tvCityName = view(3);
        ivPosition = view(4);
        llIndicator = view(5);
        // ivAudio is typed LottieAnimationView despite its iv prefix, so animation calls are
        // available on it while the neighbouring iv fields are plain ImageViews.
        ivAudio = view(6);
        ivShare = view(7);
        ivLocate = view(8);
        ivEditCity = view(9);
        ivAddCity = view(10);
        emptyView = view(11);
    }
}
