/*
 * Draws a horizontal line made of repeated wave segments that scrolls sideways and whose height
 * can be animated. translateRatio, animated from 0 to 1 every second on repeat, shifts the path by
 * up to one wavelength, and controlRatio sets how far the curves swing from the centre line.
 * onSizeChanged must run first, as it fixes the centre line, the segment count and the starting
 * point one wavelength off the left edge. Both ratios are exposed as properties so ObjectAnimator
 * can drive them by name.
 */
package com.ixdarix.knowchat.group.sound.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import java.util.Random;

public class RecordLineView extends View {

    private float controlRatio;
    private float translateRatio;
    private float width;
    private float height;
    private float centerY;
    /**
     * Horizontal length in pixels of one full down-and-up wave.
     */
    private float waveLength = 600;
    private int barCount;

    private Path path = new Path();
    private PointF origin = new PointF();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator translateAnimator;

    public RecordLineView(Context context) {
        this(context, null);
    }

    public RecordLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RecordLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //画线的宽
        paint.setStrokeWidth(5);
        //画线的颜色
        paint.setColor(Color.WHITE);

        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        centerY = height / 2f;
        //分成了好多段
        barCount = (int) Math.ceil(width / waveLength);

        // Starting one wavelength left of the view means a shift of up to one wavelength never
        // uncovers the left edge.
        origin.set(-waveLength, centerY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts an animation created earlier, for example after the view was detached and
        // reattached; nothing runs until startTranslateAnimation has been called once.
        if (translateAnimator != null && !translateAnimator.isStarted()) {
            translateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updatePath();
        canvas.drawPath(path, paint);
    }

    private void updatePath() {
        path.reset();
        // Example: width 1080 gives barCount ceil(1.8) = 2; at translateRatio 0.5 the path starts
        // at x = -300 and three segments reach x = 1500, past the right edge.
        float offset = translateRatio * waveLength;
        float tempX = origin.x + offset;
        path.moveTo(tempX, origin.y);

        for (int i = 0; i < barCount + 1; i++) {
            addWaveSegment(tempX + i * waveLength);
        }
    }

    private void addWaveSegment(float x) {

        // Example: controlRatio 0.6 gives controlY = 300 * 0.6 = 180 pixels between control point
        // and centre line.
        float controlY = waveLength / 2 * controlRatio;

        // First half curves below the centre line, as canvas y grows downward, and the second half
        // mirrors it above.
        path.quadTo(x + waveLength * 0.25f, centerY + controlY, x + waveLength * 0.5f, centerY);

        path.quadTo(x + waveLength * 0.75f, centerY - controlY, x + waveLength, centerY);

    }

    /**
     * Does not invalidate, so a new ratio shows on the next redraw, normally triggered by the
     * running translate animation.
     */
    public void setControlRatio(float controlRatio) {
        this.controlRatio = controlRatio;
    }

    public float getControlRatio() {
        return controlRatio;
    }
    public void setTranslateRatio(float translateRatio) {
        this.translateRatio = translateRatio;
        //重新绘制
        invalidate();
    }

    public float getTranslateRatio() {
        return translateRatio;
    }

    public void startTranslateAnimation() {
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        // The property name must match setTranslateRatio and getTranslateRatio, because
        // ObjectAnimator looks them up by name.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(this, "translateRatio", 0, 1);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        translateAnimator = valueAnimator;
        valueAnimator.start();
    }

    public void resetControlRatio(){
        setControlRatio(0.05f);
    }

    public void collapse() {
        Random random = new Random();
        int min = random.nextInt(100);
        // Animates controlRatio from 0.6 to 0 over one second, speeding up, so the wave flattens;
        // this relies on the translate animation to redraw.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(this, "controlRatio", 0.6f, 0);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }
}
