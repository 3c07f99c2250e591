/*
 * Draws musical-note bitmaps that float from the bottom-left corner up to a random point on the
 * top edge, each along its own curved path. launchNote wraps a bitmap, picks start and end points,
 * and starts a ValueAnimator whose update listener moves, rotates and fades the note. The
 * lifecycle listener adds the note to activeNotes when its animation starts and removes it when it
 * ends, and onDraw paints whatever that list holds. scheduleNext, pause and reset drive a
 * main-looper Handler through the shared ready flag.
 */
package com.ixdarix.knowchat.group.sound.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.group.sound.view.animation.AnimatedBitmap;
import com.ixdarix.knowchat.group.sound.view.animation.BezierEvaluator;

import java.util.ArrayList;
import java.util.Random;

public class FloatPathView extends View {

    /**
     * Indexed by the type passed to launchNote, so only 0, 1 and 2 are valid types.
     */
    Bitmap[] noteBitmaps;

    private static final int DEFAULT_MIN_DURATION = 4000;
    private static final int DEFAULT_DURATION_RANGE = 600;
    private static final int DEFAULT_INTERVAL = 500;
    private static final int DEFAULT_MAX_RISE = 50;
    private static final float DEFAULT_FADE_IN = 0.25f;
    private static final float DEFAULT_FADE_OUT = 0.8f;
    /**
     * Fallback horizontal range, as percentages of the usable width, used whenever rangeText is
     * missing or rejected by parseRange.
     */
    private static int[] DEFAULT_RANGE = {30, 60};

    private int minDuration;
    private int durationRange;
    private Random random;
    private int interval;
    /**
     * Expected as "start-end" with both ends between 0 and 100, for example "30-60".
     */
    private String rangeText;
    private int maxRise;
    private float fadeInFraction;
    private float fadeOutFraction;
    private int viewWidth;
    private int viewHeight;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    int messageWhat = 0;
    /**
     * True means the next scheduleNext call sends its message at once; it is then cleared so later
     * calls wait interval milliseconds.
     */
    private boolean ready = true;

    /**
     * Shared between the animator listeners that add and remove notes and onDraw, which iterates
     * it under a lock.
     */
    private ArrayList<AnimatedBitmap> activeNotes = new ArrayList<>();
    private Handler handler =
        new Handler(Looper.getMainLooper(), new FloatPathHandlerCallback
            (FloatPathView.this));

    public FloatPathView(@NonNull Context context) {
        this(context, null);
    }

    public FloatPathView(@NonNull Context context,
                         @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatPathView(@NonNull Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context
            .obtainStyledAttributes(attrs, R.styleable.FloatPathView);

        // Styled attributes are read by index, so each index must match the order of the
        // FloatPathView styleable; missing ones fall back to the defaults above.
        minDuration = a
            .getInt(2, DEFAULT_MIN_DURATION);
        durationRange = a
            .getInt(3, DEFAULT_DURATION_RANGE);
        interval = a
            .getInt(6, DEFAULT_INTERVAL);
        rangeText = a
            .getString(1);
        maxRise = a
            .getInt(4, DEFAULT_MAX_RISE);
        fadeInFraction = a
            .getFloat(5, DEFAULT_FADE_IN);
        fadeOutFraction = a
            .getFloat(0, DEFAULT_FADE_OUT);
        a.recycle();

        initBitmaps();
    }


    private void initBitmaps() {

        noteBitmaps = new Bitmap[3];
        Bitmap b1 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_note_one);
        Bitmap b2 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_note_two);
        Bitmap b3 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_note_three);

        noteBitmaps[0] = b1;
        noteBitmaps[1] = b2;
        noteBitmaps[2] = b3;

        random = new Random();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (activeNotes) {
            for (int i = 0; i < activeNotes.size(); i++) {
                AnimatedBitmap animatedNote = activeNotes.get(i);
                animatedNote.draw(canvas);
            }
        }
    }

    /**
     * type must be 0, 1 or 2, otherwise the array lookup throws; the note only becomes visible
     * once its animation starts and adds it to activeNotes.
     */
    public void launchNote(int type) {

        Bitmap bitmap = noteBitmaps[type];
        // 包装类
        AnimatedBitmap animatedNote = new AnimatedBitmap(bitmap);
        animatedNote.reset();

        setRandomPath(animatedNote, bitmap);
        Animator animator = createAnimator(animatedNote);
        animator.addListener(new NoteLifecycleListener(animatedNote));
        animator.start();
    }

    /**
     * Start is half a bitmap in from the left edge and half a bitmap above the bottom; end is on
     * the top edge at a random fraction of the width left after subtracting one bitmap.
     */
    private void setRandomPath(AnimatedBitmap animatedNote, Bitmap bitmap) {
        int[] range = parseRange();
        int rangeStart = range[0];
        int rangeEnd = range[1];
        // 随机范围数
        int rangeDelta = rangeEnd - rangeStart;
        // With the default 30-60 range, rangeDelta is 30 and nextInt(30) yields 0 to 29, so the
        // fraction is between 0.30 and 0.59; an equal start and end gives exactly that start.
        int randomRange = (rangeDelta > 0 ? random.nextInt(rangeDelta) : 0) + rangeStart;
        float xFraction = randomRange / 100.0f;

        float startX = (bitmap.getWidth() / 2f);
        float startY = (viewHeight - bitmap.getHeight() / 2f);
        // Before onSizeChanged has run viewHeight is 0, so the negative result is clamped to the
        // top edge.
        startY = startY <= 0 ? 0 : startY;
        PointF start = new PointF(startX, startY);

        // Example: width 1080 and a bitmap 80 wide with a fraction of 0.45 gives endX = 1000 *
        // 0.45 = 450.
        float endX = (viewWidth - bitmap.getWidth()) * xFraction;
        endX = endX <= 0 ? 0 : endX;
        PointF end = new PointF(endX, 0);

        animatedNote.setPoints(start, end);
    }


    /**
     * Only builds and sends a message carrying messageWhat; what the message triggers is decided
     * by the handler callback.
     */
    public void scheduleNext() {
        Message message = handler.obtainMessage();
        message.what = messageWhat;
        if (ready) {
            handler.sendMessage(message);
            ready = false;
        } else {
            handler.sendMessageDelayed(message, interval);
        }
    }


    /**
     * Restores ready so the next scheduleNext fires immediately, and drops every pending message.
     */
    public void pause() {
        ready = true;
        handler.removeCallbacksAndMessages(null);
    }


    public void reset() {
        ready = true;
        messageWhat = 0;
        handler.removeCallbacksAndMessages(null);
        // Notes still animating stay off screen until their animators end, since the list is
        // emptied here.
        activeNotes.clear();
    }

    /**
     * Ties one note's presence in activeNotes to its animation: added on start, removed on end,
     * which also runs when the animator is cancelled.
     */
    private class NoteLifecycleListener extends AnimatorListenerAdapter {
        private AnimatedBitmap note;

        public NoteLifecycleListener(AnimatedBitmap note) {
            this.note = note;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            activeNotes.add(note);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            activeNotes.remove(note);
        }
    }

    private Animator createAnimator(AnimatedBitmap mNote) {
        ValueAnimator flowAnimator = createValueAnimator(mNote);
        flowAnimator.setInterpolator(interpolator);
        flowAnimator.setTarget(mNote);
        return flowAnimator;
    }

    private ValueAnimator createValueAnimator(final AnimatedBitmap mNote) {


        // The control point lies in the box between the origin, the end x and the start y, which
        // bends each path differently.
        PointF controlPointF = randomPoint(mNote.getStartPoint(), mNote.getEndPoint());

        ValueAnimator animator =
            ValueAnimator
                .ofObject(new BezierEvaluator(controlPointF), mNote.getStartPoint(), mNote.getEndPoint());
        animator.addUpdateListener(new NoteUpdateListener(mNote));
        animator.setTarget(mNote);

        // Gives 4000 to 4599 ms with the defaults; durationRange must be positive because
        // Random.nextInt rejects zero or negative bounds.
        int duration = random.nextInt(durationRange) + minDuration;
        animator.setDuration(duration);
        return animator;
    }

    private PointF randomPoint(PointF start, PointF end) {
        PointF point = new PointF();

        // Random.nextInt(1) always returns 0, which covers end points at or next to the left edge
        // where a bound of 0 or 1 would be useless.
        int x = end.x <= 1 ? random.nextInt(1) : random.nextInt((int) end.x);
        int y = start.y <= 1 ? random.nextInt(1) : random.nextInt((int) start.y);
        point.x = x;
        point.y = y;

        return point;
    }

    private class NoteUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private AnimatedBitmap note;

        public NoteUpdateListener(AnimatedBitmap note) {
            this.note = note;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF point = (PointF) animation.getAnimatedValue();
            // 返回已动画过的分数
            // 根据插值器返回当前分数
            float fraction = animation.getAnimatedFraction();
            note.setCurrentPoint(point);
            // Rotation grows linearly with the interpolated fraction, reaching maxRise at the end,
            // for example 25 at fraction 0.5 with the default 50.
            note.setRotation((int) (fraction * maxRise));

            // Fade out: with 0.8, fraction 0.9 gives alphaFraction 0.5 and alpha 127; between the
            // fade-in and fade-out fractions alpha is left at its last value.
            if (fraction > fadeOutFraction) {
                float alphaFraction = (fraction - fadeOutFraction) * (1f / (1f - fadeOutFraction));
                note.setAlpha((int) (255 - alphaFraction * 255));
            } else if (fraction < fadeInFraction) {
                // Fade in: with 0.25, fraction 0.1 maps to 0.4 and alpha 102.
                float alphaFraction = fraction * (1f / fadeInFraction);
                note.setAlpha((int) (alphaFraction * 255));
            }

            // postInvalidate rather than invalidate, so the redraw request is valid from any
            // thread.
            postInvalidate();
        }
    }

    private int[] parseRange() {
        if (rangeText == null || rangeText.length() == 0)
            return DEFAULT_RANGE;

        // A negative number adds another "-", so such input splits into more than two parts and
        // falls back to the default.
        String[] split = rangeText.split("-");
        if (split.length != 2)
            return DEFAULT_RANGE;

        try {
            int start = Integer.valueOf(split[0]);
            int end = Integer.valueOf(split[1]);

            if (start < 0 || start > 100) {
                return DEFAULT_RANGE;
            }
            if (end < 0 || end > 100) {
                return DEFAULT_RANGE;
            }
            if (end < start) {
                return DEFAULT_RANGE;
            }

            return new int[]{start, end};

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return DEFAULT_RANGE;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops scheduling and clears notes when the view leaves the window.
        reset();
    }

}
