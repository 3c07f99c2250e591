/*
 * A ViewPager that also takes over a touch gesture once it is clearly horizontal, even when the
 * base class would not.
 */
package com.ixdarix.knowchat.group.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class HorizontalViewPager extends ViewPager {
    private float lastX;
    private float lastY;
    /**
     * Scaled system touch slop in pixels; a move must go beyond it before interception is
     * considered.
     */
    private float touchSlop;

    public HorizontalViewPager(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Calls the superclass first so the pager's own drag tracking sees every event, and keeps
        // its answer.
        boolean result = super.onInterceptTouchEvent(ev);

        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is recorded only on DOWN, so later MOVE differences are measured
                // from where the gesture began.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                final float xDiff = Math.abs(x - lastX);
                final float yDiff = Math.abs(y - lastY);

                // Claims the gesture when the horizontal travel is past the slop and half of it
                // still exceeds the vertical travel. Example: with slop 8, dx 20 and dy 9
                // intercepts (10 > 9), but dy 11 does not.
                if (!result && (xDiff > touchSlop && xDiff * 0.5f > yDiff)) {
                    result = true;
                }
                break;
        }
        return result;
    }
}
