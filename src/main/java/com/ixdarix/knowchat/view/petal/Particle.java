/*
 * Mutable state of one falling shape; PetalDrawable updates it each frame, and computeMatrix turns
 * it into a drawing matrix.
 */
package com.ixdarix.knowchat.view.petal;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Describe a particle
 */
public class Particle {
    public float x;
    public float y;

    public float drift;

    public long startTime;

    public int angularSpeed;

    public int rotation;

    public int color;

    public Path path;
    public float pivotX = 0;
    public float pivotY = 0;
    public float scaleX = 1;
    public float scaleY = 1;

    public float flipSpeed = 0.01f;
    public float flipProgress = 1;
    public boolean flipForward = false;

    /**
     * With pre-concatenation, points are scaled first, then rotated about the pivot, then moved to
     * x, y. Multiplying scaleX by flipProgress squeezes the width toward the pivot: 0 draws a flat
     * line and 1 draws full width. The matrix passed in is reset and returned, so one matrix
     * serves every particle.
     */
    public Matrix computeMatrix(Matrix matrix, Camera camera) {
        matrix.reset();
        matrix.preTranslate(x, y);
        matrix.preRotate(rotation, pivotX, pivotY);
        matrix.preScale(scaleX * flipProgress, scaleY, pivotX, pivotY);
        return matrix;
    }
}
