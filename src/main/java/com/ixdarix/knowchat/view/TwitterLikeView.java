/*
 * Draws a like toggle that, at rest, shows either a filled cubic-Bézier heart or one of two
 * drawables, and plays a multi-stage burst when it is checked. Checking through setChecked or
 * toggle starts a linear 0–1200 integer animator. Its update listener maps each value range to a
 * state, a drawRadius and a progress, then invalidates; onDraw translates to the centre and hands
 * off to one draw method per state. The particle and burst draw methods also change shared fields
 * (spreads, ring radii, drawRadius, progress) on every frame, so their growth depends on how many
 * frames are drawn. The setters without animation cancel that animator and set the final look
 * directly.
 */
package com.ixdarix.knowchat.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Checkable;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import com.ixdarix.knowchat.R;

public class TwitterLikeView extends View implements Checkable {
    /** 默认红心状态 */
    private static final int STATE_IDLE = 0;
    /** 准备放大状态 */
    private static final int STATE_CIRCLE = 1;
    /** 圆环到中空的状态 */
    private static final int STATE_ARC = 2;
    /** 圆环到半径再到消失的状态 */
    private static final int STATE_RING = 3;
    /** 爆炸点赞状态 */
    private static final int STATE_BURST = 4;

    private static final int DEFAULT_IDLE_COLOR = -10128249;
    private static final int DEFAULT_ACTIVE_COLOR = -52429;

    private Paint paint;
    /**
     * Distance of each Bézier control point from its anchor; initHeartPoints recomputes it from
     * the current drawRadius before every vector heart is built.
     */
    private float ctrlOffset;
    /**
     * Colour used by the idle, circle, arc and ring draws. It follows the colour animator during
     * the early stages and is set to idleColor or activeColor by the state setters.
     */
    private int currentColor;
    /**
     * Size passed to every draw method. In the particle and burst stages the draw methods write to
     * it themselves, so it carries over from frame to frame.
     */
    private int drawRadius;

    private float radius; // 内心的半径和宽度
    /**
     * drawParticles rescales this field in place, so between listener updates it does not always
     * hold the raw stage fraction.
     */
    private float progress; // 0.0 - 1.0 动画进度
    private int state; // 当前的状态
    private float dotRadius; // 半径
    private float centerX, centerY; // 中心点

    /**
     * Radii of the two dot sets. The left set starts at angle 0 and the right set is offset by
     * -π/20.
     */
    private float leftRadius, rightRadius; // 左右旋转方向大小圈的半径

    /**
     * Per-frame accumulators added to the dot radii; rightSpread also drives the heart size in the
     * particle and burst stages. Both are zeroed by resetState.
     */
    private float leftSpread, rightSpread; // 左右两侧发散

    private int duration; // 动画时间
    /**
     * Multiplier applied to drawRadius to place the heart's Bézier control points.
     */
    private static final float KAPPA = 0.55191505f;
    /**
     * One colour per dot index; the loop in drawDots reads indices 0 to 6, matching its count of
     * 7.
     */
    private static final int[] DOT_COLORS = {-2446854, -868533, -1852250, -13460755,
            -5117031, -9975379, -2200660};

    /**
     * Logical checked value. It is set before any animation starts and read at the end of a run to
     * decide whether to return to the idle look.
     */
    private boolean checked;

    // 计算颜色
    private ValueAnimator colorAnimator;

    // 爆炸消失标记
    private boolean burstDone;

    /**
     * Resolved once in the constructor from styled attributes, falling back to the defaults above.
     */
    private final int idleColor;
    private final int activeColor;

    private Drawable iconDrawable;
    private Drawable overlayDrawable;

    // 位置
    private PointF topPoint,
            topRightCtrl1, topRightCtrl2,
            rightPoint,
            bottomRightCtrl1, bottomRightCtrl2,
            bottomPoint,
            bottomLeftCtrl1, bottomLeftCtrl2,
            leftPoint,
            topLeftCtrl1, topLeftCtrl2;

    /**
     * Created lazily on the first animated check and reused afterwards, so its duration stays the
     * one read in the constructor.
     */
    private ValueAnimator progressAnimator;

    private View.OnClickListener clickListener;
    private ValueAnimator.AnimatorUpdateListener updateListener;

    private ObjectAnimator scaleAnimator;

    public TwitterLikeView(Context context) {
        this(context, null);
    }

    public TwitterLikeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads size, duration, colours and the two optional drawables from styled attributes by
     * index, then derives all geometry from radius.
     */
    public TwitterLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.TwitterLikeView, defStyleAttr, 0);
        // Defaults are 10dp for the radius and 2000 ms for the duration.
        radius = ta.getDimension(2, dpToPx(10));
        duration = ta.getInt(3, 2000);
        idleColor = ta.getColor(4, DEFAULT_IDLE_COLOR);
        activeColor = ta.getColor(0, DEFAULT_ACTIVE_COLOR);
        if (ta.hasValue(5)) {
            Drawable drawable = ta.getDrawable(5);
            iconDrawable = drawable;
        }
        if (ta.hasValue(1)) {
            Drawable drawable = ta.getDrawable(1);
            overlayDrawable = drawable;
        }
        ta.recycle();

        // Only an initial value; initHeartPoints overwrites it from each frame's drawRadius.
        ctrlOffset = KAPPA * radius;

        // Centre used until onSizeChanged replaces it with half the laid-out size.
        centerX = radius;
        centerY = radius;

        paint = new Paint();

        drawRadius = (int) radius;
        currentColor = idleColor;

        // Dot size is a sixth of the heart radius, so a 30 px radius gives 5 px dots.
        dotRadius = radius / 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every draw method works in coordinates centred on the view, so each shape is built
        // around (0, 0).
        canvas.translate(centerX, centerY);
        switch (state) {
            case STATE_IDLE:
                drawHeart(canvas, drawRadius, currentColor);
                break;

            case STATE_CIRCLE:
                drawCircle(canvas, drawRadius, currentColor);
                break;
            case STATE_ARC:
                drawRing(canvas, drawRadius, currentColor, progress);
                break;

            case STATE_RING:
                drawParticles(canvas, drawRadius, currentColor);
                break;

            case STATE_BURST:
                drawDots(canvas, drawRadius, currentColor);
                break;
            default:
                break;
        }
    }

    // 绘制图片或者爱心的逻辑
    private void drawHeart(Canvas canvas, int drawRadius, int color) {
        // With both drawables set, the overlay is drawn when checked and the icon when unchecked;
        // otherwise a vector heart is drawn.
        if (hasIcons()) {
            Drawable icon = checked ? overlayDrawable : iconDrawable;
            // The drawable fills a square of side 2 * drawRadius centred on the origin.
            icon.setBounds(-drawRadius, -drawRadius, drawRadius, drawRadius);
            icon.draw(canvas);
        } else {
            // 初始化爱心的点

            initHeartPoints(drawRadius);
            // The path is rebuilt every frame because its points depend on drawRadius.
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);

            Path path = new Path();
            path.moveTo(topPoint.x, topPoint.y);
            // top to right
            path.cubicTo(topRightCtrl1.x, topRightCtrl1.y,
                    topRightCtrl2.x, topRightCtrl2.y,
                    rightPoint.x, rightPoint.y);
            // right to bottom
            path.cubicTo(bottomRightCtrl1.x, bottomRightCtrl1.y,
                    bottomRightCtrl2.x, bottomRightCtrl2.y,
                    bottomPoint.x, bottomPoint.y);
            // bottom to left
            path.cubicTo(bottomLeftCtrl1.x, bottomLeftCtrl1.y,
                    bottomLeftCtrl2.x, bottomLeftCtrl2.y,
                    leftPoint.x, leftPoint.y);

            // left to top
            path.cubicTo(topLeftCtrl1.x, topLeftCtrl1.y,
                    topLeftCtrl2.x, topLeftCtrl2.y,
                    topPoint.x, topPoint.y);

            canvas.drawPath(path, paint);
        }
    }

    private boolean hasIcons() {
        return overlayDrawable != null && iconDrawable != null;
    }

    // 绘制圆圈逻辑
    private void drawCircle(Canvas canvas, int drawRadius, int color) {
        // Draws a filled disc of radius drawRadius; in the circle stage this grows from 0 to 1.5 *
        // radius.
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(0, 0, drawRadius, paint);
    }

    // 绘制大小圆环
    private void drawRing(Canvas canvas, int drawRadius, int color, float progress) {
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width scales with progress, which the listener sets from about 0.45 down to 0.2
        // in this stage, so the ring thins as it widens. With radius 30 and progress 0.2 the
        // stroke is 12 px.
        paint.setStrokeWidth(radius * 2 * progress);
        canvas.drawArc(new RectF(-drawRadius, -drawRadius, drawRadius, drawRadius), 0, 360, false, paint);
    }

    // 小点点的逻辑
    private void drawParticles(Canvas canvas, int drawRadius, int color) {
        float destRadius;
        double drawAngle;
        double rightAngle;

        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        // draw ring
        if (progress <= 1) {
            // Drawn with the stroke width left on the paint by the previous frame (from drawRing
            // on the first particle frame), because the width is only updated below.
            canvas.drawArc(new RectF(-drawRadius, -drawRadius, drawRadius, drawRadius), 0, 360, false, paint);
        }

        // update progress
        progress = (1 - progress) > 1 ? 1 : 1 - progress;
        progress *= 0.2f;

        // update ring paint width
        paint.setStrokeWidth(radius * 2 * progress);

        // destRadius pulls the outer dot ring inwards by the width factor times radius.
        destRadius = drawRadius - (progress * radius);
        // These grow by a fixed step on each onDraw, not per unit of time; with dotRadius 5 the
        // steps are about 0.29 and 0.36 px.
        leftSpread += dotRadius / 17;
        rightSpread += dotRadius / 14;
        leftRadius = drawRadius - radius / 12 / 2 + leftSpread;
        rightRadius = destRadius + dotRadius + rightSpread;

        // draw dots
        paint.setStyle(Paint.Style.FILL);

        drawAngle = 0;
        rightAngle = -Math.PI / 20;
        int count = 7;
        // Each set has seven dots spaced 2π/7 apart. With sin for x and cos for y, angle 0 places
        // a dot directly below the centre, because the y axis points down.
        for (int i = 0; i < count; i++) {

            canvas.drawCircle((float) (leftRadius * Math.sin(drawAngle)),
                    (float) (leftRadius * Math.cos(drawAngle)),
                    dotRadius,
                    paint);
            drawAngle += Math.PI * 2 / count;

            // right
            canvas.drawCircle((float) (rightRadius * Math.sin(rightAngle)),
                    (float) (rightRadius * Math.cos(rightAngle)),
                    dotRadius,
                    paint);
            rightAngle += Math.PI * 2 / count;
        }

        // draw heart
        this.drawRadius = (int) (radius / 3 + rightSpread * 4);
        drawHeart(canvas, this.drawRadius, activeColor);
    }

    // 绘制爆炸技能
    private void drawDots(Canvas canvas, int drawRadius, int color) {
        float rightMaxRadius, smileRadius;
        double drawAngle;
        double rightAngle;

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Both dot rings keep spreading each frame until rightRadius reaches 2.6 * radius, half of
        // the measured 5.2 * radius.
        if (rightRadius < radius * 2.6) {
            // spread
            leftRadius += dotRadius / 17;
            rightRadius += dotRadius / 14;
        }

        // The heart keeps growing with rightSpread until it exceeds 1.1 * radius. After that,
        // burstDone stays true for the rest of this run.
        if (!burstDone) {
            if (this.drawRadius > radius * 1.1) {
                burstDone = true;
            } else {
                rightSpread += dotRadius / 14;
                this.drawRadius = (int) (radius / 3 + rightSpread * 4);
            }
        } else {
            burstDone = true;
        }

        // After the peak the heart shrinks back towards radius. The compound assignment truncates
        // to int, so with dotRadius 5 a drawRadius of 34 becomes (int) 33.6875 = 33, a step of 1
        // px per frame.
        if (burstDone && this.drawRadius > radius) {
            this.drawRadius -= dotRadius / 16;
        }

        drawHeart(canvas, this.drawRadius, activeColor);

        // draw dots
        smileRadius = dotRadius * (1 - progress);
        // The right-hand dots keep full size while progress < 0.75, then become three times the
        // left size. At progress 0.8 the left dots are 0.2 * dotRadius and the right ones 0.6 *
        // dotRadius.
        rightMaxRadius = (1 - progress) * dotRadius * 4 > dotRadius
                ? dotRadius
                : smileRadius * 3;

        // The dots fade out as progress rises; progress 0.5 gives an alpha of 127.
        int dotAlpha = (int) (255 * (1 - progress));
        paint.setAlpha(dotAlpha);

        drawAngle = 0;
        rightAngle = -Math.PI / 20;
        int count = 7;
        for (int i = 0; i < count; i++) {
            // setColor also replaces the alpha, so the alpha is applied again right after each
            // colour change.
            paint.setColor(DOT_COLORS[i]);
            paint.setAlpha(dotAlpha);

            canvas.drawCircle((float) (leftRadius * Math.sin(drawAngle)),
                    (float) (leftRadius * Math.cos(drawAngle)),
                    smileRadius,
                    paint);
            drawAngle += Math.PI * 2 / count;

            canvas.drawCircle((float) (rightRadius * Math.sin(rightAngle)),
                    (float) (rightRadius * Math.cos(rightAngle)),
                    rightMaxRadius,
                    paint);
            rightAngle += Math.PI * 2 / count;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: an odd size of 167 gives a centre of 83.
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored and the size fits the widest dot ring. For example, radius 30
        // and dotRadius 5 give 156 + 10 = 166 px in each direction.
        int width = (int) (radius * 5.2 + dotRadius * 2);
        int height = (int) (radius * 5.2 + dotRadius * 2);
        setMeasuredDimension(width, height);
    }

    // 初始化位置
    private void initHeartPoints(int drawRadius) {
        // Points are relative to the centre, with y growing downwards. topPoint sits half a radius
        // above the centre and forms the heart's notch; bottomPoint is the tip, one radius below.
        ctrlOffset = KAPPA * drawRadius;

        topPoint = new PointF(0, -drawRadius * 0.5f);
        topLeftCtrl2 = new PointF(-ctrlOffset, -drawRadius);

        topRightCtrl1 = new PointF(ctrlOffset, -drawRadius);
        topRightCtrl2 = new PointF(drawRadius, -ctrlOffset);
        rightPoint = new PointF(drawRadius, (float) (0 * 1.0));

        bottomRightCtrl1 = new PointF(drawRadius * 0.9f, ctrlOffset);
        bottomLeftCtrl1 = new PointF(-ctrlOffset, drawRadius * 0.7f);
        bottomPoint = new PointF(0, drawRadius);
        bottomRightCtrl2 = new PointF(ctrlOffset, drawRadius * 0.7f);

        topLeftCtrl1 = new PointF(-drawRadius, -ctrlOffset);
        leftPoint = new PointF(-drawRadius, 0);
        bottomLeftCtrl2 = new PointF(-drawRadius * 0.9f, ctrlOffset);
    }

    // 开始动画
    private void startAnimation() {
        resetState();
        if (progressAnimator == null) {
            // Runs linearly over an integer range of 0–1200, and the listener treats each
            // sub-range as a stage. With 2000 ms, one unit is about 1.67 ms.
            progressAnimator = ValueAnimator.ofInt(0, 1200);
            progressAnimator.setDuration(duration);
            progressAnimator.setInterpolator(new LinearInterpolator());
        }
        // Attached only once. Animator.removeAllListeners in onDetachedFromWindow does not remove
        // update listeners, so this listener stays on the reused animator.
        if (updateListener == null) {
            updateListener = new ProgressUpdateListener();
            progressAnimator.addUpdateListener(updateListener);
        }
        progressAnimator.start();
    }

    // 弹跳动画
    private void playBounce() {
        if (scaleAnimator == null) {
            // Scales 1 → 0.8 → 1 over 60 ms; used when unchecking while no run is active.
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f, 1.0f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f, 1.0f);
            scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this, pvhX, pvhY).setDuration(60);
            scaleAnimator.setInterpolator(new OvershootInterpolator());
        }
        scaleAnimator.start();
    }

    // 动画重置
    private void resetState() {
        // Clears every per-frame accumulator, so a restarted run begins from a zero-size heart
        // with no spread.
        progress = 0.0f;
        drawRadius = 0;
        burstDone = false;
        leftRadius = 0.0f;
        rightRadius = 0.0f;
        leftSpread = 0f;
        rightSpread = 0f;
    }

    // 监听动画
    private class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // ValueAnimator.ofInt produces Integer values, so the cast unboxes them.
            int progressValue = (int) animation.getAnimatedValue();
            // set color
            if (progressValue == 0) {
                // Starts the colour ramp (idleColor through two fixed colours) on the frame that
                // reports 0, unless one is already running. Its value is only sampled in the next
                // three stages.
                if (colorAnimator == null || !colorAnimator.isRunning()) {
                    colorAnimator = createColorAnimator(idleColor,
                            -571543,
                            -2196532);
                    // Covers about the first 28/120 of the run, up to a value of about 280: 2000 *
                    // 28 / 120 = 466 ms with integer division.
                    colorAnimator.setDuration(duration * 28 / 120);
                    colorAnimator.setInterpolator(new LinearInterpolator());
                    colorAnimator.start();
                }
            }
            else if (progressValue <= 100) {
                // circle
                float fraction = fractionOf(0, 100, progressValue);

                // Stage 1–100: the heart shrinks from radius to 0; a value of 50 gives radius / 2.
                drawRadius = (int) (TwitterLikeView.this.radius - (TwitterLikeView.this.radius * fraction));

                // update color
                if (colorAnimator != null && colorAnimator.isRunning()) {
                    currentColor = (int) colorAnimator.getAnimatedValue();
                }
                state = STATE_IDLE;
                invalidate();
            }
            else if (progressValue <= 280) {
                // anticipate
                float percent = fractionOf(100, 340, progressValue);

                // Stage 101–280 uses the 100–340 scale, so the disc only reaches 180 / 240 = 0.75
                // of 2 * radius (1.5 * radius). The ring stage then continues on the same scale.
                drawRadius = (int) (radius * 2 * percent);

                // update color
                if (colorAnimator != null && colorAnimator.isRunning()) {
                    currentColor = (int) colorAnimator.getAnimatedValue();
                }
                state = STATE_CIRCLE;
                invalidate();
            }
            else if (progressValue <= 340) {
                // circular ring
                float fraction = fractionOf(100, 340, progressValue);
                // The width factor falls as the ring widens: about 0.45 at 281 and 0.2 at 340,
                // capped at 1.
                float rateFraction = 1 - fraction + 0.2f;

                progress = rateFraction > 1 ? 1 : rateFraction;
                drawRadius = (int) (radius * 2 * fraction);

                // update color
                if (colorAnimator != null && colorAnimator.isRunning()) {
                    currentColor = (int) colorAnimator.getAnimatedValue();
                }
                state = STATE_ARC;
                invalidate();
            }
            else if (progressValue <= 480) {
                // small dots
                float fraction = fractionOf(340, 480, progressValue);
                // Stage 341–480: the ring is fixed at 2 * radius while drawParticles uses
                // progress.
                progress = fraction;
                drawRadius = (int) (radius * 2);

                state = STATE_RING;
                invalidate();
            }
            else if (progressValue <= 1200) {
                // burst and spread
                float fraction = fractionOf(480, 1200, progressValue);
                // Stage 481–1200: progress runs from 0 to 1 and drives dot size and fade in
                // drawDots.
                progress = fraction;

                state = STATE_BURST;
                invalidate();

                // The final value triggers cancel. If the view was unchecked meanwhile, the idle
                // look is restored; otherwise the burst state stays, and redraws show zero-size,
                // fully transparent dots over the active heart.
                if (progressValue == 1200) { // finished
                    progressAnimator.cancel();

                    if (!TwitterLikeView.this.checked) {
                        // reset to initial state
                        resetVisuals();
                    }
                }
            }
        }
    }

    /**
     * Gives the linear position of progress within [from, to]; 410 in 340–480 gives 0.5. Values
     * outside the range give results outside 0–1.
     */
    private float fractionOf(float from, float to, float progress) {
        return (progress - from) / (to - from);
    }

    private ValueAnimator createColorAnimator(int... colors) {
        ValueAnimator anim = new ValueAnimator();
        anim.setIntValues(colors);
        // ArgbEvaluator blends each channel, so the ints interpolate as colours rather than as
        // plain numbers.
        anim.setEvaluator(ArgbEvaluator.getInstance());
        return anim;
    }

    private float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    // 动画状态切换
    private void animateToChecked(boolean animate) {
        // The flag is set first so the listener's end-of-run check sees the new value.
        this.checked = animate;
        if (animate) {
            cancelAnimation();
            startAnimation();
        } else {
            // Unchecking during a run does not stop it; the run finishes and then resets, because
            // checked is now false.
            if (!isAnimating()) {
                resetVisuals();
                playBounce();
            }
        }
    }

    // 立即切换状态
    private void setStateImmediately(boolean checked) {
        this.checked = checked;

        // Only the progress animation is cancelled here.
        cancelAnimation();

        if (checked) {
            // Checked look without animation: a heart in the active colour at full radius.
            currentColor = activeColor;
            drawRadius = (int) radius;
            state = STATE_IDLE;
            invalidate();
        } else {
            resetVisuals();
        }
    }

    /**
     * Shared end state for unchecking: idle colour and a full-size heart.
     */
    private void resetVisuals() {
        currentColor = idleColor;

        drawRadius = (int) radius;
        state = STATE_IDLE;
        invalidate();
    }

    private void cancelAnimation() {
        if (isAnimating()) {
            progressAnimator.cancel();
        }
    }

    private boolean isAnimating() {
        return progressAnimator != null && progressAnimator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Lifecycle listeners are removed before each cancel, so no end or cancel callbacks are
        // delivered on detach.
        cancelAnimator(progressAnimator);
        cancelAnimator(colorAnimator);
        cancelAnimator(scaleAnimator);
    }

    private void cancelAnimator(Animator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Checking always restarts the full run.
        animateToChecked(checked);
    }

    /**
     * Like setChecked, but jumps straight to the final look.
     */
    public void setCheckedWithoutAnimator(boolean checked) {
        setStateImmediately(checked);
    }

    @Override
    public void toggle() {
        animateToChecked(!checked);
    }

    public void toggleWithoutAnimator() {
        setStateImmediately(!checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }
}
