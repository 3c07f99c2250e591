package com.ixdarix.knowchat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A layer over the video that turns a tap into a click and a horizontal fling into a left or right
 * swipe (FlingGestureListener tells them apart).
 */
public class FlingView extends FrameLayout {

    OnFlingClickListener clickListener;
    OnDirectionListener directionListener;
    private final GestureDetector gestureDetector;

    public FlingView(Context context) {
        this(context, null);
    }

    public FlingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
    }

    public void setOnClickListener(OnFlingClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnDirectionListener(OnDirectionListener listener) {
        this.directionListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public interface OnFlingClickListener {
        void onFlingClick();
    }

    public interface OnDirectionListener {
        void onSwipeLeft();

        void onSwipeRight();
    }
}
