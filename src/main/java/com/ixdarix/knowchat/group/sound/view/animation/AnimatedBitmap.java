/*
 * Draws one bitmap on a canvas at a movable position, with rotation, uniform scale and alpha
 * applied through a reused Matrix and Paint. A caller sets start and end points, moves the bitmap
 * by replacing the current point (for example with values from an evaluator), adjusts rotation,
 * scale and alpha, then calls draw on each frame. The pivot for rotation and scale is set only by
 * reset, so reset must run after a bitmap is attached and before the first draw.
 */
package com.ixdarix.knowchat.group.sound.view.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * 按当前位置、旋转、缩放和透明度绘制的位图
 */
public class AnimatedBitmap {
    private Bitmap bitmap;
    private PointF startPoint = new PointF();
    private PointF endPoint = new PointF();

    /**
     * Holds the same PointF object as startPoint after setPoints, until setCurrentPoint replaces
     * the reference.
     */
    private PointF currentPoint = new PointF();
    private float rotation = 0f;
    private float scale = 1f;
    private int alpha = 255;
    /**
     * Both pivot fields start at 0 and are set to the bitmap centre only in reset; drawing before
     * reset rotates and scales around the top-left corner.
     */
    private int pivotX;
    private int pivotY;

    private Matrix matrix;
    private Paint paint;

    public AnimatedBitmap() {
        matrix = new Matrix();
        paint = new Paint();
    }

    public AnimatedBitmap(Bitmap bitmap) {
        this();
        this.bitmap = bitmap;
    }

    /**
     * Dereferences bitmap, so it throws if the no-argument constructor was used and no bitmap was
     * given. Example: a 100x60 bitmap gets pivot (50, 30).
     */
    public void reset() {
        scale = 1f;
        alpha = 255;
        rotation = 0f;
        pivotX = bitmap.getWidth() / 2;
        pivotY = bitmap.getHeight() / 2;
    }

    public void setPoints(PointF startPoint, PointF endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        currentPoint = this.startPoint;
    }

    public void setCurrentPoint(PointF newPoint) {
        this.currentPoint = newPoint;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Rotation and scale both pivot on the bitmap centre, and translation comes last, so
     * currentPoint is where the bitmap's unscaled top-left corner lands. Example: pivot (50, 30)
     * and scale 2 put the corners at -50,-30 and 150,90, and currentPoint (200, 100) shifts them
     * to 150,70 and 350,190.
     */
    public void draw(Canvas canvas) {
        // Clearing the matrix first stops the previous frame's transform from piling up on top of
        // this one.
        matrix.reset();
        matrix.postRotate(rotation, pivotX, pivotY);
        matrix.postScale(scale, scale, pivotX, pivotY);
        matrix.postTranslate(currentPoint.x, currentPoint.y);
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public PointF getStartPoint() {
        return startPoint;
    }

    public PointF getEndPoint() {
        return endPoint;
    }
}
