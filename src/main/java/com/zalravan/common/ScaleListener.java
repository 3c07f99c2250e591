package com.zalravan.common;

import android.view.ScaleGestureDetector;

class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final VideoCallingFragment owner;
    ScaleListener(VideoCallingFragment owner){
        this.owner = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // The scale is relative to baseScale at gesture start: a base of 1.5 times a factor of 1.2
        // gives 1.8.
        owner.currentScale = owner.baseScale * scaleGestureDetector.getScaleFactor();
        if (owner.currentScale >= 2.0f) {
            owner.currentScale = 2.0f; // 当缩放值大于2的时候，最大值只能缩放到2
            owner.bigVideoContainer.setScaleX(2.0f);
            owner.bigVideoContainer.setScaleY(2.0f);
        } else {
            owner.bigVideoContainer.setScaleX(owner.currentScale);
            owner.bigVideoContainer.setScaleY(owner.currentScale);
        }
        // Returning false keeps the detector's factor cumulative from gesture start, which is why
        // it is multiplied by baseScale.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        // baseScale is clamped to the range 1 to 2, ready for the next gesture.
        if (owner.currentScale <= 1.0f) { // 最小值为1.0f

            owner.baseScale = 1.0f;

        } else if (owner.currentScale >= 2.0f) {

            owner.baseScale = 2.0f;

        } else {

            owner.baseScale = owner.currentScale;

        }

        // The scale may go below 1 during the pinch and snaps back to 1 on release; the upper
        // limit of 2 is clamped live in onScale.
        if (owner.currentScale < 1.0f) {

            owner.currentScale = 1.0f;// 最小值为1.0f

            owner.bigVideoContainer.setScaleX(owner.currentScale);
            owner.bigVideoContainer.setScaleY(owner.currentScale);

            owner.baseScale = owner.currentScale;
        }
    }
}
