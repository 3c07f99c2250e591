/*
 * Adds pinch detection on top of pointer tracking. Each event goes first to a
 * ScaleGestureDetector, built with a ScaleListener holding this detector, and then to the drag and
 * fling path. isScaling reports whether a scale gesture is in progress.
 */
package com.ixdarix.knowchat.view.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)
public class ScalingGestureDetector extends PointerTrackingGestureDetector {
    protected final ScaleGestureDetector scaleDetector;

    public ScalingGestureDetector(Context context) {
        super(context);
        ScaleListener scaleListener = new ScaleListener(this);
        this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    @Override
    public boolean isScaling() {
        return this.scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        this.scaleDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
