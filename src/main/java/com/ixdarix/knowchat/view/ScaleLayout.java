/*
 * Shows its children at a set scale, with each scaled size snapped to whole pixels. onMeasure
 * measures each child unscaled and sizes the layout to the largest rounded scaled width and
 * height. onLayout places every child at the top-left, with its pivot at 0 and the same rounded
 * scale. setScale stores new factors and asks for a new layout.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ScaleLayout extends ViewGroup {
    private float scaleX = 1f;
    private float scaleY = 1f;

    public ScaleLayout(Context context) {
        super(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Wraps the given view as this layout's first child.
     */
    public ScaleLayout(View v) {
        super(v.getContext());
        addView(v);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0, N = getChildCount(); i < N; ++i) {
            View child = getChildAt(i);
            float scaleX = roundScale(child.getMeasuredWidth(), this.scaleX);
            float scaleY = roundScale(child.getMeasuredHeight(), this.scaleY);
            child.setPivotX(0);
            child.setPivotY(0);
            child.setScaleX(scaleX);
            child.setScaleY(scaleY);
            child.layout(0, 0, (int) (scaleX * child.getMeasuredWidth()), (int) (scaleY * child.getMeasuredHeight()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = 0;
        int maxH = 0;
        for (int i = 0, N = getChildCount(); i < N; ++i) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxW = Math.max(maxW, (int) (child.getMeasuredWidth() * roundScale(child.getMeasuredWidth(), scaleX)));
            maxH = Math.max(maxH, (int) (child.getMeasuredHeight() * roundScale(child.getMeasuredHeight(), scaleY)));
        }
        setMeasuredDimension(maxW, maxH);
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // During a layout pass no new request is made.
        if (!isInLayout()) {
            requestLayout();
        }
    }

    // Adjusts the scale so that base * scale lands on a whole pixel
    private float roundScale(int base, float scale) {
        if (base != 0) {
            // Example: base 101 at scale 0.5 gives (int)(50.5 + 0.5) = 51, so the scale becomes 51
            // / 101 ≈ 0.505, and 101 times that is 51 px. A base of 0 keeps the scale as it is,
            // which avoids dividing by zero.
            scale = (int) (base * scale + 0.5f) * 1f / base;
        }
        return scale;
    }
}
