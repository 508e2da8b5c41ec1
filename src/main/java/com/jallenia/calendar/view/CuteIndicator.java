/*
 * Draws one dot per adapter page and restyles them all whenever the pager selects a page.
 * setupWithViewPager clears the old dots, adds count new ones, marks the current page, then
 * listens for later selections. select rebuilds each dot's background and width, keeping the
 * selected one wide and purple and the others grey.
 */
package com.jallenia.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/** One dot per page of a pager; the dot of the current page is wide and dark. */
public class CuteIndicator extends LinearLayout {
    private final int dotSize;

    public CuteIndicator(Context context) {
        this(context, null);
    }

    public CuteIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 6dp in pixels; every dot's height and unselected width, and the basis of its margins.
        dotSize = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public void setupWithViewPager(MyViewPager viewPager) {
        removeAllViews();
        // A pager with no adapter gives no dots.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            // Half a dot on each side leaves one dot-width (6dp) between neighbours.
            params.leftMargin = dotSize / 2;
            params.rightMargin = dotSize / 2;
            addView(dot, params);
        }
        // Marks the page shown now, since the listener below only fires on later selections.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            // A new drawable per dot and call; a corner radius of dotSize, at least half the
            // height, gives round dots and pill-shaped selected ones.
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dotSize);
            shape.setColor(i == position ? Color.parseColor("#FF553BFF") : Color.parseColor("#FFCCCCCC"));
            dot.setBackground(shape);
            LayoutParams params = (LayoutParams) dot.getLayoutParams();
            // The selected dot is 3 × 6dp = 18dp wide; resetting the others to dotSize shrinks the
            // previous selection back.
            params.width = i == position ? dotSize * 3 : dotSize;
            dot.setLayoutParams(params);
        }
    }
}
