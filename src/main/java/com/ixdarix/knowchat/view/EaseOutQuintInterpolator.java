/*
 * Maps progress t in 0..1 to (t - 1)^5 + 1, so motion starts fast and slows; e.g. 0.5 gives
 * 0.96875.
 */
package com.ixdarix.knowchat.view;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    EaseOutQuintInterpolator() {
    }

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return ((((t * t) * t) * t) * t) + 1.0f;
    }
}
