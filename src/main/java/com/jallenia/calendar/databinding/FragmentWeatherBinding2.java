/*
 * Binds four views: an ImageView and a LottieAnimationView at indices 0 and 1, then a
 * SwipeRefreshLayout and a RecyclerView, each resolved once in the constructor by its position in
 * the ID list.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.calendar.R;

/** Binding of layout fragment_weather. */
public class FragmentWeatherBinding2 extends MappedBinding {
    @NonNull
    public final ImageView ivBgTopImg;

    @NonNull
    public final LottieAnimationView ivBgTop;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentWeatherBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // refreshLayout here is the AndroidX SwipeRefreshLayout, while
        // ActivitySmartLotRecordBinding's refreshLayout is a SmartRefreshLayout, so the same field
        // name carries different refresh APIs.
        super(component, root, R.id.iv_bg_top_img, R.id.iv_bg_top, R.id.refresh_layout, R.id.recycler_view);
        ivBgTopImg = view(0);
        ivBgTop = view(1);
        refreshLayout = view(2);
        recyclerView = view(3);
    }
}
