package com.ixdarix.knowchat.view.gesture;

import android.view.ScaleGestureDetector;

/**
 * Hands each pinch step of the platform detector to the detector's gesture listener.
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ScalingGestureDetector detector;

    ScaleListener(ScalingGestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleDetector) {
        detector.listener.onScale(scaleDetector.getScaleFactor(), scaleDetector.getFocusX(), scaleDetector.getFocusY());
        return true;
    }
}
