/*
 * Pinch zoom for bigVideoContainer. Each gesture multiplies the scale saved at the last gesture
 * end (defaultScale) by the detector's factor. The result is capped at 2.0 while pinching and
 * raised to 1.0 when the gesture ends.
 */
package com.zalravan.common;

import android.view.ScaleGestureDetector;

class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final VideoCallingFragment owner;
    ScaleListener(VideoCallingFragment owner){
        this.owner = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        owner.scale = owner.defaultScale * scaleGestureDetector.getScaleFactor();
        if (owner.scale >= 2.0f) {
            owner.scale = 2.0f; // 当缩放值大于2的时候，最大值只能缩放到2
            owner.bigVideoContainer.setScaleX(2.0f);
            owner.bigVideoContainer.setScaleY(2.0f);
        } else {
            owner.bigVideoContainer.setScaleX(owner.scale);
            owner.bigVideoContainer.setScaleY(owner.scale);
        }
        // Returning false leaves the event unconsumed, so getScaleFactor stays relative to the
        // gesture start. Example: defaultScale 1.5 and factor 1.2 give 1.8, while factor 1.5 gives
        // 2.25, held at 2.0.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        // Saves the clamped scale as the next gesture's base. A scale of 0.8 is also pushed back
        // to 1.0 on the view below.
        if (owner.scale <= 1.0f) { // 最小值为1.0f

            owner.defaultScale = 1.0f;

        } else if (owner.scale >= 2.0f) {

            owner.defaultScale = 2.0f;

        } else {

            owner.defaultScale = owner.scale;

        }

        if (owner.scale < 1.0f) {

            owner.scale = 1.0f;// 最小值为1.0f

            owner.bigVideoContainer.setScaleX(owner.scale);
            owner.bigVideoContainer.setScaleY(owner.scale);

            owner.defaultScale = owner.scale;
        }
    }
}
