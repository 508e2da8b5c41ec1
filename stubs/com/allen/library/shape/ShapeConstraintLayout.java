package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import com.allen.library.helper.ShapeBuilder;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Stand-in for SuperTextView's ShapeConstraintLayout (not on Maven Central): ConstraintLayout with a {@link ShapeBuilder}. */
public class ShapeConstraintLayout extends ConstraintLayout {
    private final ShapeBuilder shapeBuilder = new ShapeBuilder();

    public ShapeConstraintLayout(Context context) {
        super(context);
    }

    /**
     * Shape attributes in attrs are ignored here, unlike SuperTextView, whose shape views build
     * their background from them.
     */
    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapeBuilder getShapeBuilder() {
        return shapeBuilder;
    }
}
