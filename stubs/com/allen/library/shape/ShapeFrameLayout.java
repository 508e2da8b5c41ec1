package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import com.allen.library.helper.ShapeBuilder;

import android.widget.FrameLayout;

/** Stand-in for SuperTextView's ShapeFrameLayout (not on Maven Central): FrameLayout with a {@link ShapeBuilder}. */
public class ShapeFrameLayout extends FrameLayout {
    private final ShapeBuilder shapeBuilder = new ShapeBuilder();

    public ShapeFrameLayout(Context context) {
        super(context);
    }

    /**
     * Shape attributes in attrs are ignored here, unlike SuperTextView, whose shape views build
     * their background from them.
     */
    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapeBuilder getShapeBuilder() {
        return shapeBuilder;
    }
}
