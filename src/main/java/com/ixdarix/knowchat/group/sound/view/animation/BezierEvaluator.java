/*
 * Computes points on a quadratic Bezier curve between a start and an end point, bent toward one
 * fixed control point, for use as an animator's TypeEvaluator.
 */
package com.ixdarix.knowchat.group.sound.view.animation;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔评估器
 */
public class BezierEvaluator implements TypeEvaluator {
    private PointF controlPoint;// 控制点

    public BezierEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    /**
     * Uses the quadratic form (1-t)²·start + 2t(1-t)·control + t²·end on each axis. Example: start
     * x 0, control x 100, end x 0 and t 0.5 give 0.25·0 + 0.5·100 + 0.25·0 = 50. Returns a new
     * PointF on each call.
     */
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        float x = (1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t) * controlPoint.x + t * t * endValue.x;
        float y = (1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t) * controlPoint.y + t * t * endValue.y;
        return new PointF(x, y);
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Casts both values to PointF, so any other value type throws ClassCastException.
        return evaluate(fraction, (PointF) startValue, (PointF) endValue);

    }
}
