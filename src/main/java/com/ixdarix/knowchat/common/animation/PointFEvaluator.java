/*
 * Linearly interpolates between two PointF values for property animations, either allocating a new
 * point per frame or overwriting one shared point passed to the constructor.
 */
package com.ixdarix.knowchat.common.animation;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFEvaluator implements TypeEvaluator {

    /**
     * When set, every interpolate call writes into and returns this same instance, so a caller
     * that keeps a result must copy it before the next frame.
     */
    private PointF reusePoint;

   @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;
        return interpolate(fraction, start, end);
    }

    public PointFEvaluator(){

    }

    public PointFEvaluator(PointF reuse){
        reusePoint = reuse;
    }

    public PointF interpolate(float fraction, PointF startValue, PointF endValue) {
        // Example: start (0,0), end (100,50) and fraction 0.25 give (25,12.5); fractions outside
        // 0..1 extrapolate past the endpoints.
        float x = startValue.x + (fraction * (endValue.x - startValue.x));
        float y = startValue.y + (fraction * (endValue.y - startValue.y));
        if (reusePoint != null) {
            reusePoint.set(x, y);
            return reusePoint;
        } else {
            return new PointF(x, y);
        }
    }
}
