/*
 * Gesture callbacks for SVideoPlayFragment: a confirmed single tap toggles playback, but only
 * while textureView is shown.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SVideoPlayFragment owner;

    TapGestureListener(SVideoPlayFragment svideoPlayFragment) {
        this.owner = svideoPlayFragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown lets GestureDetector keep tracking the gesture, so that it
        // can later deliver onSingleTapConfirmed.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if(owner.textureView.isShown()) {
            owner.togglePlayback();
        }
        return true;
    }
}
