/*
 * Draws a heart that plays a like burst when startAnimation runs: an integer animator counts 0 to
 * 1200 over the configured duration, and StateUpdateListener maps ranges of that count to a
 * drawing state, radius, color and progress. onDraw moves the origin to the view center and
 * dispatches on the state to the dot, ring, scatter or burst painter; the idle and expand states
 * paint nothing. The scatter and burst painters also advance shared fields (offsets, orbit radii,
 * currentRadius, progress) on drawn frames, so each frame builds on the last.
 * AnimationResetListener zeroes that state at start, and finishAnimation restores idle at the end.
 */
package com.ixdarix.knowchat.group.sound.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import com.ixdarix.knowchat.R;

public class SoundLikeView extends View {
    private PointF topLeftCtrl;
    private PointF topRightCtrl;
    private float controlOffset;
    private float centerX;
    private float centerY;
    private PointF topPoint, rightPoint, bottomPoint, leftPoint;
    private PointF leftTopCtrl, leftBottomCtrl;
    private PointF rightTopCtrl, rightBottomCtrl;
    private PointF bottomLeftCtrl, bottomRightCtrl;
    /**
     * 控件刷新画笔
     */
    private Paint paint;


    /*
     * 状态：
     * idle：静止状态
     * expand：过渡（不绘制）
     * dot：实心圆
     * ring：环
     * scatter：散射
     * burst：爆开
     * shape：图形
     * */
    private static final int STATE_IDLE = 0;
    private static final int STATE_EXPAND = 1;
    private static final int STATE_DOT = 2;
    private static final int STATE_RING = 3;
    private static final int STATE_SCATTER = 4;
    private static final int STATE_BURST = 5;
    private static final int STATE_SHAPE = 6;
    private static final int DEFAULT_COLOR_ALT = -429454;
    private static final int DEFAULT_COLOR = -429454;
    /**
     * Multiplied by the radius in updateControlPoints to place the cubic control points; radius 24
     * gives an offset of about 13.25.
     */
    private static final float BEZIER_KAPPA = 0.55191505f;
    /**
     * One color per dot pair; drawBurst indexes this array with its loop counter 0 to 6, so it
     * needs at least seven entries.
     */
    private static final int[] DOT_COLORS = new int[]{
            -2446854, -868533, -1852250,
            -13460755, -5117031, -9975379, -2200660
    };
    /*状态*/
    private int state = STATE_IDLE;
    /**
     * 动画进度
     */
    private float progress;
    /**
     * 基础半径
     */
    private float baseSize;
    /**
     * 当前半径
     */
    private int currentRadius;
    /**
     * 当前颜色
     */
    private int currentColor;
    /**
     * 点半径
     */
    private float dotRadius;
    /**
     * 动画时长
     */
    private int duration;
    private final int baseColor;
    private final int dotColor;
    /**
     * mainAnimator drives the whole sequence; colorAnimator is started from it at count 0 and
     * sampled during the shrink, dot and ring phases.
     */
    private ValueAnimator mainAnimator, colorAnimator;
    private Drawable overlayDrawable, iconDrawable;
    /**
     * Latched true in drawBurst once the heart has passed 1.1 times baseSize; from then on the
     * heart only shrinks back toward baseSize.
     */
    private boolean dotReached;
    /**
     * Carried between frames: the offsets grow in drawScatter and drawBurst, and the orbit radii
     * are rebuilt from them in drawScatter and keep growing in drawBurst.
     */
    private float orbitRadiusA, orbitRadiusB, offsetA, offsetB;

    public SoundLikeView(Context context) {
        this(context, null);
    }

    public SoundLikeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in the styleable array; size defaults to 10dp and
        // duration to 2000 ms. overlayDrawable is only tested for presence, so the heart comes
        // from iconDrawable only when both are set.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TwitterLikeView, defStyleAttr, 0);
        baseSize = typedArray.getDimension(2, dpToPx(10));
        duration = typedArray.getInt(3, 2000);
        baseColor = typedArray.getColor(4, DEFAULT_COLOR);
        dotColor = typedArray.getColor(0, DEFAULT_COLOR_ALT);
        if (typedArray.hasValue(5)) {
            overlayDrawable = typedArray.getDrawable(5);
        }
        if (typedArray.hasValue(1)) {
            iconDrawable = typedArray.getDrawable(1);
        }
        typedArray.recycle();
        controlOffset = baseSize * BEZIER_KAPPA;

        // Provisional center until onSizeChanged supplies the real one.
        centerX = baseSize;
        centerY = baseSize;
        paint = new Paint();
        currentRadius = (int) baseSize;
        currentColor = baseColor;
        // Dot size scales with the heart, e.g. baseSize 30 gives dots of radius 5.
        dotRadius = baseSize / 6F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(centerX, centerY);
        // STATE_IDLE and STATE_EXPAND have no case, so nothing is painted in them.
        switch (state) {
            case STATE_DOT: {
                drawSolidCircle(canvas, currentRadius, currentColor);
            }
            break;
            case STATE_RING: {
                drawRing(canvas, currentRadius, currentColor, progress);
            }
            break;
            case STATE_SCATTER: {
                drawScatter(canvas, currentRadius, currentColor);
            }
            break;
            case STATE_SHAPE: {
                drawHeart(canvas, currentRadius, currentColor);
            }
            break;
            case STATE_BURST: {
                drawBurst(canvas, currentRadius, currentColor);
            }
            break;
        }

    }

    private void drawHeart(Canvas canvas, int radius, int color) {
        if (hasDrawables()) {
            iconDrawable.setBounds(-radius, -radius, radius, radius);
            iconDrawable.draw(canvas);
        } else {
            // Must run before the path is built, because it creates the PointF fields, which are
            // null until the first call.
            updateControlPoints(radius);

            Paint paint = this.paint;
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);

            Path path = new Path();
            // The outline runs clockwise from the top notch through the right, bottom and left
            // points, four cubics in all.
            path.moveTo(topPoint.x, topPoint.y);
            //draw right半部分
            path.cubicTo(topRightCtrl.x, topRightCtrl.y, rightTopCtrl.x, rightTopCtrl.y, rightPoint.x, rightPoint.y);
            path.cubicTo(rightBottomCtrl.x, rightBottomCtrl.y, bottomRightCtrl.x, bottomRightCtrl.y, bottomPoint.x, bottomPoint.y);
            //draw left半部分
            path.cubicTo(bottomLeftCtrl.x, bottomLeftCtrl.y, leftBottomCtrl.x, leftBottomCtrl.y, leftPoint.x, leftPoint.y);
            path.cubicTo(leftTopCtrl.x, leftTopCtrl.y, topLeftCtrl.x, topLeftCtrl.y, topPoint.x, topPoint.y);
            canvas.drawPath(path, paint);
        }
    }

    private boolean hasDrawables() {
        return iconDrawable != null && overlayDrawable != null;
    }

    private void drawSolidCircle(Canvas canvas, int radius, int color) {
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(0, 0, radius, paint);
    }

    private void drawRing(Canvas canvas, int radius, int color, float progress) {
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke straddles the circle, so half of its width falls inside the radius; at count
        // 340 with baseSize 30, radius 60 and progress 0.2 give width 12.
        paint.setStrokeWidth(2 * baseSize * progress);
        float r = radius;
        canvas.drawArc(new RectF(-r, -r, r, r), 0, 360, false, paint);
    }

    private void drawScatter(Canvas canvas, int radius, int color) {
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        float r = radius;
        if (this.progress <= 1.0f) {
            // The ring is stroked with whatever width the previous frame left on the shared paint,
            // set either below or in drawRing.
            canvas.drawArc(new RectF(-r, -r, r, r), 0, 360, false, paint);
        }

        // Reuses the progress field as the next stroke fraction, (1 − progress) × 0.2, so listener
        // progress 0.5 becomes 0.1; the listener overwrites it again before the next frame.
        this.progress = 1.0f - this.progress > 1.0f ? 1.0f : 1.0f - this.progress;
        this.progress = this.progress * 0.2f;
        paint.setStrokeWidth(2 * baseSize * this.progress);
        float midLen = radius - this.progress * baseSize;
        // These grow by a fixed step per drawn frame rather than per elapsed time, so the distance
        // the dots travel depends on how many frames are drawn.
        offsetA = offsetA + dotRadius / 17f;
        offsetB = offsetB + dotRadius / 14f;
        orbitRadiusA = r - (baseSize / 12f) / 2f + offsetA;
        orbitRadiusB = midLen + dotRadius + offsetB;
        paint.setStyle(Paint.Style.FILL);
        // Seven dots per ring, 2π/7 apart; because x uses sin and y uses cos, angle 0 points
        // straight down, and the second ring is turned back by π/20 so its dots sit beside the
        // first ring's.
        double angleA = 0;
        double angleB = -Math.PI / 20f;
        final double step = Math.PI * 2 / 7;
        for (int i = 0; i < 7; i++) {
            canvas.drawCircle((float) (orbitRadiusA * Math.sin(angleA)), (float) (orbitRadiusA * Math.cos(angleA)),
                    dotRadius, paint);
            angleA = angleA + step;
            canvas.drawCircle((float) (orbitRadiusB * Math.sin(angleB)), (float) (orbitRadiusB * Math.cos(angleB)),
                    dotRadius, paint);
            angleB = angleB + step;
        }
        // The heart grows with offsetB: with dotRadius 5, each frame adds about 0.36, so after ten
        // frames and baseSize 30 the radius is 10 + 14 = 24.
        currentRadius = (int) (baseSize / 3 + offsetB * 4f);
        drawHeart(canvas, currentRadius, dotColor);
    }

    private void drawBurst(Canvas canvas, int radius, int color) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Both orbits stop expanding once the offset ring reaches 2.6 × baseSize, which is the
        // half-size onMeasure reserves less one dot radius.
        if (orbitRadiusB < baseSize * 2.6) {
            orbitRadiusA = orbitRadiusA + dotRadius / 17f;
            orbitRadiusB = orbitRadiusB + dotRadius / 14f;
        }
        if (!dotReached) {
            // The heart keeps growing on offsetB until it exceeds 1.1 × baseSize (33 for baseSize
            // 30), and then the flag latches.
            if (currentRadius <= baseSize * 1.1) {
                offsetB = offsetB + dotRadius / 14f;
                currentRadius = (int) (baseSize / 3 + offsetB * 4f);
            } else {
                dotReached = true;
            }
        } else {
            dotReached = true;
        }
        if (dotReached) {
            if (currentRadius > baseSize) {
                // currentRadius is an int and the step dotRadius / 16 is below 1 for small dots,
                // so the truncating cast lowers it by exactly 1 per frame, e.g. (int)(34 − 0.3125)
                // = 33, until it reaches baseSize.
                currentRadius = (int) (currentRadius - dotRadius / 16f);
            }
        }
        drawHeart(canvas, currentRadius, dotColor);
        Log.d("SoundLikeView", "drawDot" + currentRadius);

        // Outer-ring dots shrink linearly with progress; the offset ring keeps full size while (1
        // − progress) × 4 exceeds 1, that is below progress 0.75, and then uses 3 × (1 −
        // progress), so progress 0.8 gives 0.6 × dotRadius.
        float dotRadius = (1.0f - this.progress) * this.dotRadius;
        float dotRadius2 = (1.0f - this.progress) * this.dotRadius * 4.0f > this.dotRadius ? this.dotRadius : this.dotRadius * (1.0f - this.progress) * 3.0f;
        double angleA = 0;
        double angleB = -Math.PI / 20f;
        final double step = Math.PI * 2 / 7;
        for (int i = 0; i < 7; i++) {
            paint.setColor(DOT_COLORS[i]);
            // Alpha is set after setColor because setColor replaces alpha with the color's own;
            // progress 0.5 gives 127.
            paint.setAlpha((int) ((1 - progress) * 255));
            canvas.drawCircle((float) (orbitRadiusA * Math.sin(angleA)), (float) (orbitRadiusA * Math.cos(angleA)),
                    dotRadius, paint);
            angleA = angleA + step;
            canvas.drawCircle((float) (orbitRadiusB * Math.sin(angleB)), (float) (orbitRadiusB * Math.cos(angleB)),
                    dotRadius2, paint);
            angleB = angleB + step;
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs: both sides are 5.2 × baseSize plus one dot diameter, e.g. 166
        // px for baseSize 30, which leaves 2.6 × baseSize plus a dot radius from the center.
        setMeasuredDimension((int) (baseSize * 5.2 + dotRadius * 2), (int) (baseSize * 5.2 + dotRadius * 2));
    }

    private void updateControlPoints(int radius) {
        controlOffset = radius * BEZIER_KAPPA;
        // The top point sits half a radius above center, forming the notch between the lobes, and
        // the bottom controls at 0.7 × radius pull the bottom into a tip.
        topPoint = new PointF(0, -radius * 0.5f);//上
        leftTopCtrl = new PointF(-controlOffset, -radius);
        // topLeftCtrl keeps this (−offset, −radius) point because leftTopCtrl is reassigned to a
        // new object below; reordering these lines would change the top-left curve.
        topLeftCtrl = leftTopCtrl;
        topRightCtrl = new PointF(controlOffset, -radius);
        rightTopCtrl = new PointF(radius, -controlOffset);
        rightPoint = new PointF(radius, 0);
        rightBottomCtrl = new PointF(radius * 0.9f, controlOffset);
        bottomLeftCtrl = new PointF(-controlOffset, radius * 0.7f);
        bottomPoint = new PointF(0, radius);
        bottomRightCtrl = new PointF(controlOffset, radius * 0.7f);
        leftTopCtrl = new PointF(-radius, -controlOffset);
        leftPoint = new PointF(-radius, 0);
        leftBottomCtrl = new PointF(-radius * 0.9f, controlOffset);
    }

    final void resetState() {
        progress = 0.0F;
        currentRadius = 0;
        dotReached = false;
        offsetB = 0F;
        offsetA = 0F;
        orbitRadiusA = 0F;
        orbitRadiusB = 0F;
    }

    private ValueAnimator createColorAnimator(int... values) {
        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(values);
        animator.setEvaluator(ArgbEvaluator.getInstance());
        return animator;
    }

    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void startAnimation(AnimatorListenerAdapter listener) {
        // cancelAnimator strips the listeners before cancelling, so the old run's
        // AnimationResetListener does not call finishAnimation when that run is cancelled.
        cancelAnimator(mainAnimator);
        // Counts 0 to 1200 linearly across the duration, so with 2000 ms each count is about 1.67
        // ms; the listener's ranges are expressed in these counts.
        mainAnimator = ValueAnimator.ofInt(0, 1200);
        mainAnimator.setDuration(duration);
        mainAnimator.setInterpolator(new LinearInterpolator());
        mainAnimator.addUpdateListener(new StateUpdateListener());
        if (listener != null) {
            mainAnimator.addListener(listener);
        }
        mainAnimator.addListener(new AnimationResetListener(SoundLikeView.this));
        mainAnimator.start();
    }

    public void finishAnimation() {
        progress = 0.0F;
        // Restores the resting radius and color; with STATE_IDLE, onDraw paints nothing until the
        // next run.
        currentRadius = (int) baseSize;
        currentColor = baseColor;
        state = STATE_IDLE;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator(mainAnimator);
        cancelAnimator(colorAnimator);
    }

    private void cancelAnimator(Animator animator) {
        if (animator != null) {
            // Listeners are removed first so that cancel does not fire their end callbacks.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private float inverseLerp(float start, float end, float value) {
        // Maps value to its fraction of [start, end], e.g. (100, 340, 280) gives 0.75; every
        // caller passes distinct bounds.
        return (value - start) / (end - start);
    }

    private class StateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            int time = (int) animator.getAnimatedValue();
            if (time == 0) {
                if (colorAnimator == null || !colorAnimator.isRunning()) {
                    // Only one color run is active at a time, and it lasts 28/120 of the main
                    // duration, which matches counts 0 to 280; e.g. 2000 × 28 / 120 = 466 ms in
                    // integer math.
                    colorAnimator = createColorAnimator(baseColor, -571543, -2196532);
                    colorAnimator.setDuration(duration * 28 / 120);
                    colorAnimator.setInterpolator(new LinearInterpolator());
                    colorAnimator.start();
                }
            } else if (time <= 100) {
                float progress = inverseLerp(0, 100, time);
                // Shrink phase: the radius falls from baseSize to 0, but STATE_EXPAND paints
                // nothing, so only the values change.
                currentRadius = (int) (baseSize - baseSize * progress);
                if (colorAnimator != null && colorAnimator.isRunning()) {
                    currentColor = (int) colorAnimator.getAnimatedValue();
                }
                state = STATE_EXPAND;
                invalidate();
            } else if (time <= 280) {
                // The range is 100 to 340 even though this branch ends at 280, so the dot grows
                // along the same curve the ring continues: 1.5 × baseSize at 280 and 2 × baseSize
                // at 340.
                float progress = inverseLerp(100, 340, time);
                currentRadius = (int) (2 * baseSize * progress);
                if (colorAnimator != null && colorAnimator.isRunning()) {
                    currentColor = (int) colorAnimator.getAnimatedValue();
                }
                state = STATE_DOT;
                invalidate();
            } else if (time <= 340) {
                float progress = inverseLerp(100, 340, time);
                // Ring thickness fraction: p runs from 0.75 to 1 here, so this value runs from
                // 0.45 down to 0.2; the clamp to 1 only matters for p below 0.2.
                SoundLikeView.this.progress = 1 - progress + 0.2f;
                SoundLikeView.this.progress = SoundLikeView.this.progress > 1 ? 1 : SoundLikeView.this.progress;
                currentRadius = (int) (2 * baseSize * progress);
                if (colorAnimator != null && colorAnimator.isRunning()) {
                    currentColor = (int) colorAnimator.getAnimatedValue();
                }
                state = STATE_RING;
                invalidate();
            } else if (time <= 480) {
                float progress = inverseLerp(340, 480, time);
                SoundLikeView.this.progress = progress;
                // drawScatter overwrites currentRadius with the heart size on every frame, so this
                // resets the ring to 2 × baseSize before the next draw.
                currentRadius = (int) (2 * baseSize);
                state = STATE_SCATTER;
                invalidate();
            } else if (time <= 1200) {
                // currentRadius is not set here, so drawBurst starts from the heart size that the
                // last scatter frame left.
                float progress = inverseLerp(480, 1200, time);
                SoundLikeView.this.progress = progress;
                state = STATE_BURST;
                invalidate();
            }
        }
    }


}
