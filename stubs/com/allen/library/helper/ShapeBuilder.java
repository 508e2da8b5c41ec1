package com.allen.library.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Stand-in for SuperTextView's ShapeBuilder (lygttpod SuperTextView, not on Maven Central): builds a
 * GradientDrawable (solid or start/end gradient, stroke, four corner radii) and sets it as a view's
 * background. Member names are those the app calls.
 */
public class ShapeBuilder {
    private Integer solidColor;
    private Integer startColor;
    private Integer endColor;
    private Integer strokeColor;
    private final float[] radii = new float[4];

    public ShapeBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeBuilder solidColor(int color) {
        return setSolidColor(color);
    }

    public ShapeBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeBuilder setStartColor(int color) {
        startColor = color;
        return this;
    }

    public ShapeBuilder setEndColor(int color) {
        endColor = color;
        return this;
    }

    public ShapeBuilder setTopLeftRadius(float px) {
        radii[0] = px;
        return this;
    }

    public ShapeBuilder setTopRightRadius(float px) {
        radii[1] = px;
        return this;
    }

    public ShapeBuilder setBottomRightRadius(float px) {
        radii[2] = px;
        return this;
    }

    public ShapeBuilder setBottomLeftRadius(float px) {
        radii[3] = px;
        return this;
    }

    public void into(View view) {
        GradientDrawable d = new GradientDrawable();
        if (startColor != null || endColor != null) {
            int start = startColor != null ? startColor : endColor;
            int end = endColor != null ? endColor : start;
            d.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            d.setColors(new int[]{start, end});
        } else if (solidColor != null) {
            d.setColor(solidColor);
        }
        if (strokeColor != null) {
            d.setStroke(Math.max(1, Math.round(view.getResources().getDisplayMetrics().density)), strokeColor);
        }
        d.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]});
        view.setBackground(d);
    }

    public void intoBackground(View view) {
        into(view);
    }

    public void applyTo(View view) {
        into(view);
    }
}
