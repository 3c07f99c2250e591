/*
 * Lays out children with view scaling: onMeasure sizes itself to the largest child times a fixed
 * 1.9, and onLayout places each child at a fixed offset in a 1.8 box and applies the factors given
 * to setScale. Both paths pass factors through roundScale so scaled sizes land on whole pixels.
 * setScale affects layout only, not the measured size.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewGroup that supplies scale support for its children.
 */
public class KcScaleLayout extends ViewGroup {
    // scale factors applied to each child in onLayout
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    public KcScaleLayout(Context context) {
        super(context);
    }

    public KcScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KcScaleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Wraps an existing view as the only child, using its context.
     */
    public KcScaleLayout(View targetView) {
        super(targetView.getContext());

        addView(targetView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            float scaledScaleX = roundScale(child.getMeasuredWidth(), scaleX);
            float scaledScaleY = roundScale(child.getMeasuredHeight(), scaleY);
            // The pivot is fixed at 30,30 px inside the child, so scaling grows from that point,
            // not from the child's center.
            child.setPivotX(30);
            child.setPivotY(30);
            child.setScaleX(scaledScaleX);
            child.setScaleY(scaledScaleY);
            // Every child is placed at 35,25 in a box 1.8 times its measured size, so children
            // overlap.
            child.layout(35, 25, 35 + (int) (child.getMeasuredWidth() * 1.8f),
                    25 + (int) (child.getMeasuredHeight() * 1.8f));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // size to the largest child scaled by a fixed factor, rounded to whole pixels
        int count = getChildCount();
        int measuredWidth = 0;
        int measuredHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            measuredWidth = Math.max(measuredWidth, (int) (child.getMeasuredWidth() *
                    roundScale(child.getMeasuredWidth(), 1.9f)));
            measuredHeight = Math.max(measuredHeight, (int) (child.getMeasuredHeight() *
                    roundScale(child.getMeasuredHeight(), 1.9f)));
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }


    /**
     * Sets the scale applied to the children and requests a new layout.
     */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;

        // Skips the request during a layout pass; the new factors then apply at the next onLayout.
        if (!isInLayout()) {
            requestLayout();
        }
    }

    private float roundScale(int dimension, float scale) {
        // Adjusts the scale so dimension * scale is whole, e.g. 3 px at 1.9 gives (int)(5.7 + 0.5)
        // = 6, and 6 / 3 = 2.0; a zero dimension returns the scale unchanged, avoiding a division
        // by zero.
        if (dimension != 0) {
            scale = (int) (dimension * scale + 0.5f) / (float) dimension;
        }
        return scale;
    }
}
