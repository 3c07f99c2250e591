/*
 * Chooses a detector by platform level: below ECLAIR the single-pointer base, below FROYO the
 * pointer-tracking one, otherwise the scaling one. The listener is attached before return, so the
 * result is ready for touch events.
 */
package com.ixdarix.knowchat.view.gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

    public static TouchGestureDetector create(Context context, OnGestureListener listener) {
        TouchGestureDetector gestureDetector;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            gestureDetector = new BaseGestureDetector(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            gestureDetector = new PointerTrackingGestureDetector(context);
        } else {
            gestureDetector = new ScalingGestureDetector(context);
        }

        gestureDetector.setListener(listener);
        return gestureDetector;
    }
}
