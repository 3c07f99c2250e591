/*
 * Draws and animates a record button: a FrameLayout that holds a hint label over a custom
 * ActionView, which paints a translucent ring with a rounded square on top. The host picks a mode
 * with setRecordMode, which animates, or with resetWithMode, which snaps. It then calls
 * startRecordAnimation or startPulseAnimation when recording begins and stopRecordAnimation when
 * it ends. ActionView keeps two sets of sizes: current* rest values chosen by the mode, and live
 * drawn values written by animator listeners, where 0 means fall back to the rest value.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdarix.knowchat.utils.DisplayUtil;

public class SVideoRecordButton extends FrameLayout {
    public SVideoRecordButton(@NonNull Context context) {
        this(context, null);
    }

    public SVideoRecordButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVideoRecordButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * This is package-private so the hide-label listener classes can reach it through
     * getRecordButton.
     */
    TextView hintLabel;

    private ActionView actionView;

    private void initViews(Context context) {
        hintLabel = new TextView(context);
        LayoutParams hintViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintViewParams.gravity = Gravity.CENTER;
        hintLabel.setLayoutParams(hintViewParams);
        hintLabel.setTextColor(Color.WHITE);
        hintLabel.setTextSize(13);
        hintLabel.setText("按住拍");
        addView(hintLabel);

        actionView = new ActionView(context);

        // The view is 108dp square, the same as maxSize, so at full press the ring fills the view.
        int actionViewSize = DisplayUtil.dipToPx(context, 108);
        LayoutParams actionViewParams = new LayoutParams(actionViewSize, actionViewSize);
        actionViewParams.gravity = Gravity.CENTER;
        actionView.setLayoutParams(actionViewParams);
        // Index 0 places the ActionView beneath the hint label, so the label draws on top of the
        // button.
        addView(actionView, 0);
    }

    /**
     * This animates only when the mode differs from recordMode; passing the current mode again
     * does nothing.
     */
    public void setRecordMode(RecordMode mode) {
        actionView.updateRecordMode(mode);
    }

    /**
     * This sets the mode without updateRecordMode's change check or transition, and resetState
     * then snaps to that mode's rest sizes.
     */
    public void resetWithMode(RecordMode mode) {
        this.recordMode = mode;
        actionView.resetState();
    }

    public void startRecordAnimation() {
        actionView.playPressSequence();
    }

    public void startPulseAnimation() {
        actionView.startPulse();
    }

    public void stopRecordAnimation() {
        actionView.animateToNormal();
    }

    /**
     * recordMode starts as null. The first setRecordMode with any non-null mode therefore
     * animates, and a resetState before any mode is set takes the long-press branch.
     */
    RecordMode recordMode;

    public enum RecordMode {
        SINGLE_CLICK, LONG_PRESS
    }

    /**
     * Paints the button and owns every animation. Its update listeners are separate classes that
     * call the public setters.
     */
    class ActionView extends View {
        /**
         * The 0x8C alpha makes the ring translucent, while the centre colour is opaque.
         */
        private int ringColor = 0x8C30C8FA;

        /**
         * These are live drawn values. A value of 0 tells onDraw to substitute a rest value.
         */
        private float ringWidth;
        private float ringWidthMin;
        private float ringWidthMax;

        private RectF centerRect = new RectF();
        private float rectSize;
        private float smallRectSize;
        private float maxSize;
        private float expandedSize;
        private float compactSize;

        private int centerColor = 0xFF30C8FA;

        private float outerDiameter;
        private float cornerRadius;
        private float smallCornerRadius;

        private Paint ringPaint;
        private Paint centerPaint;

        public ActionView(Context context) {
            super(context);
            // A software layer gives the view its own buffer, so drawRing's DST_OUT punch clears
            // only this view's pixels and not what lies behind it.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            initPaints(context);
        }

        SVideoRecordButton getRecordButton() {
            return SVideoRecordButton.this;
        }

        private void initPaints(Context context) {
            ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringPaint.setStyle(Paint.Style.FILL);
            ringPaint.setColor(ringColor);
        {
            // maxSize is the fully pressed ring diameter. expandedSize and compactSize are the
            // rest ring sizes for single-click and long-press mode.
            maxSize = DisplayUtil.dipToPx(context, 108);
            ringWidthMax = DisplayUtil.dipToPx(context, 12);
            expandedSize = DisplayUtil.dipToPx(context, 80);
            compactSize = DisplayUtil.dipToPx(context, 60);
        }
            centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            centerPaint.setStyle(Paint.Style.FILL);
            centerPaint.setColor(centerColor);
        {
            // These are the pressed-state targets: a 32dp square with 8dp corners. The ring pulses
            // between 5.5dp and the 12dp set above.
            smallRectSize = DisplayUtil.dipToPx(context, 32);
            smallCornerRadius = DisplayUtil.dipToPx(context, 8);

            ringWidthMin = DisplayUtil.dipToPx(context, 5.5f);
        }
        {
            // These are the rest centre sizes: 60dp in single-click mode and 75dp in long-press
            // mode.
            baseOuterSize = DisplayUtil.dipToPx(context, 60);
            enlargedOuterSize = DisplayUtil.dipToPx(context, 75);
        }
        }

        private float baseOuterSize;
        private float enlargedOuterSize;

        /**
         * The current* rest values stay 0 until resetToSmall or resetToLarge runs. They are 0
         * until resetWithMode or a mode change, so the button draws at zero size before then.
         */
        private float currentOuterSize;

        private float currentCornerRadius;

        private float currentRectSize;

        /**
         * In single-click mode the ring rests at 80dp and the centre at 60dp. The corner radius of
         * 31dp is more than half the side, so the square draws as a circle.
         */
        private void resetToSmall() {
            currentRectSize = expandedSize;
            currentOuterSize = baseOuterSize;
            currentCornerRadius = currentOuterSize / 2 + 1;
        }

        /**
         * In long-press mode the ring rests at 60dp, and the 75dp centre with about 38.5dp corners
         * is drawn over it and covers it.
         */
        private void resetToLarge() {
            currentRectSize = compactSize;
            currentOuterSize = enlargedOuterSize;
            currentCornerRadius = currentOuterSize / 2 + 1;
        }

        /**
         * This does not invalidate, like setRectSize below. The value shows when a companion
         * listener in the same animator set calls setRingWidth or setCornerRadius.
         */
        public void setOuterDiameter(float diameter) {
            this.outerDiameter = diameter;
        }

        public void setRingWidth(float width) {
            this.ringWidth = width;
            invalidate();
        }

        public void setRectSize(float size) {
            this.rectSize = size;
        }

        public void setCornerRadius(float radius) {
            this.cornerRadius = radius;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (isInEditMode()) {
                super.onDraw(canvas);
                return;
            }
            int centerX = getWidth() / 2;
            int centerY = getHeight() / 2;
            drawRing(canvas, centerX, centerY);
            drawCenterRect(canvas, centerX, centerY);
        }

        private void drawRing(Canvas canvas, int cx, int cy) {
            // The 0 sentinel is replaced in the field itself, so later changes to current* only
            // show after resetState zeroes it again.
            if (outerDiameter == 0) {
                outerDiameter = currentRectSize;
            }

            if (ringWidth == 0) {
                ringWidth = ringWidthMin;
            }

            ringPaint.setColor(ringColor);
            canvas.drawCircle(cx, cy, outerDiameter / 2, ringPaint);

            // Punch out the inner circle so only the ring remains
            ringPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            ringPaint.setColor(Color.BLACK);
            // The inner radius is the outer radius minus ringWidth. For example, an 80dp outer
            // diameter with a 5.5dp width clears a 34.5dp radius and leaves a 5.5dp band.
            canvas.drawCircle(cx, cy, outerDiameter / 2 - ringWidth, ringPaint);
            // The xfermode is cleared so the next frame's outer circle draws normally instead of
            // erasing.
            ringPaint.setXfermode(null);
        }

        private void drawCenterRect(Canvas canvas, int cx, int cy) {
            // This fallback works like drawRing's: the rest value is copied into rectSize and kept
            // until the next reset.
            if (rectSize == 0) {
                rectSize = currentOuterSize;
            }

            if (cornerRadius == 0) {
                cornerRadius = currentCornerRadius;
            }

            centerRect.left = cx - rectSize / 2;
            centerRect.right = cx + rectSize / 2;
            centerRect.top = cy - rectSize / 2;
            centerRect.bottom = cx + rectSize / 2;

            canvas.drawRoundRect(centerRect, cornerRadius, cornerRadius, centerPaint);
        }

        /**
         * A change to SINGLE_CLICK animates the button smaller, and any other mode animates it
         * larger. Both paths also overwrite current* through resetToSmall or resetToLarge.
         */
        public void updateRecordMode(RecordMode mode) {
            if (mode != recordMode) {
                recordMode = mode;
                if (recordMode == RecordMode.SINGLE_CLICK) {
                    actionView.shrinkForSingleClick();
                } else {
                    actionView.expandForLongPress();
                }
            }
        }


        /**
         * Each set is rebuilt before it is started. A cancelled set would keep its old children
         * and listeners, and added listeners would pile up.
         */
        private AnimatorSet mainAnimatorSet = new AnimatorSet();
        private AnimatorSet normalAnimatorSet = new AnimatorSet();
        private AnimatorSet expandAnimatorSet = new AnimatorSet();
        private AnimatorSet shrinkAnimatorSet = new AnimatorSet();

        /**
         * All four sets are cancelled first, so no running listener can overwrite the reset
         * values. Zeroing the live values makes the next onDraw take the new rest sizes.
         */
        public void resetState() {
            mainAnimatorSet.cancel();
            normalAnimatorSet.cancel();
            expandAnimatorSet.cancel();
            shrinkAnimatorSet.cancel();
            if (recordMode == RecordMode.SINGLE_CLICK) {
                actionView.resetToSmall();
                // Single-click mode hides the hint label, and long-press mode shows it.
                hintLabel.setVisibility(GONE);
            } else {
                actionView.resetToLarge();
                hintLabel.setVisibility(VISIBLE);
            }
            outerDiameter = 0;
            ringWidth = 0;
            rectSize = 0;
            cornerRadius = 0;
            invalidate();
        }

        /**
         * This starts from the rest values, not from the current drawn ones. In single-click mode,
         * 400ms takes the centre from 60dp to 32dp and its corners from 31dp to 8dp, while the
         * ring grows from 80dp to 108dp. After that the ring width pulses endlessly.
         */
        public void playPressSequence() {
            // Only the main and normal sets are cancelled. An expand or shrink still running keeps
            // writing values alongside this sequence.
            mainAnimatorSet.cancel();
            normalAnimatorSet.cancel();
            mainAnimatorSet = new AnimatorSet();
            ValueAnimator pressAnimator = ValueAnimator.ofFloat(currentOuterSize, smallRectSize)
                    .setDuration(400);
            pressAnimator.addUpdateListener(new PressRectSizeListener(this));

            ValueAnimator cornerAnimator = ValueAnimator.ofFloat(currentCornerRadius, smallCornerRadius)
                    .setDuration(400);
            cornerAnimator.addUpdateListener(new CornerRadiusListener(this));

            ValueAnimator sizeAnimator = ValueAnimator.ofFloat(currentRectSize, maxSize);
            sizeAnimator.setDuration(400);
            sizeAnimator.addUpdateListener(new PressOuterDiameterListener(this));
            AnimatorSet heightChangeSetAnimator = new AnimatorSet();
            heightChangeSetAnimator.playTogether(pressAnimator, cornerAnimator, sizeAnimator);

            // The ring width runs 5.5dp, then 12dp, then 5.5dp every 1200ms. With INFINITE repeats
            // the set never ends by itself; only a cancel in startPulse, animateToNormal or
            // resetState stops it.
            ValueAnimator ringAnimator = ValueAnimator.ofFloat(ringWidthMin, ringWidthMax, ringWidthMin).setDuration(1200);
            ringAnimator.setRepeatCount(ValueAnimator.INFINITE);
            ringAnimator.addUpdateListener(new PressRingWidthListener(this));
            // Sequential play starts the pulse only once the 400ms shrink has finished.
            mainAnimatorSet.playSequentially(heightChangeSetAnimator, ringAnimator);
            mainAnimatorSet.addListener(new PressHideLabelOnStartListener(this));
            mainAnimatorSet.start();
        }

        /**
         * Jumps straight to the pressed look (a 32dp square, 8dp corners and a 108dp ring) with no
         * transition, and then pulses the ring.
         */
        public void startPulse() {
            mainAnimatorSet.cancel();
            normalAnimatorSet.cancel();
            mainAnimatorSet = new AnimatorSet();
            // These fields are set directly without invalidating. The first ring-width update
            // repaints them.
            rectSize = smallRectSize;
            cornerRadius = smallCornerRadius;
            outerDiameter = maxSize;
            ValueAnimator ringAnimator = ValueAnimator.ofFloat(ringWidthMin, ringWidthMax, ringWidthMin).setDuration(1200);
            ringAnimator.setRepeatCount(ValueAnimator.INFINITE);
            ringAnimator.addUpdateListener(new PulseRingWidthListener(this));
            mainAnimatorSet.play(ringAnimator);
            mainAnimatorSet.addListener(new PulseHideLabelOnStartListener(this));
            mainAnimatorSet.start();
        }

        /**
         * This always starts from the fully pressed values, even if the press sequence was stopped
         * part way, and returns over 400ms to the current mode's rest sizes.
         */
        public void animateToNormal() {
            normalAnimatorSet.cancel();
            mainAnimatorSet.cancel();
            normalAnimatorSet = new AnimatorSet();

            ValueAnimator pressAnimator = ValueAnimator.ofFloat(smallRectSize, currentOuterSize).setDuration(400);
            pressAnimator.addUpdateListener(new RectSizeListener(this));

            ValueAnimator cornerAnimator = ValueAnimator.ofFloat(smallCornerRadius, currentCornerRadius).setDuration(400);
            cornerAnimator.addUpdateListener(new NormalCornerRadiusListener(this));

            ValueAnimator sizeAnimator = ValueAnimator.ofFloat(maxSize, currentRectSize).setDuration(400);
            sizeAnimator.addUpdateListener(new NormalRingWidthListener(this));

            ValueAnimator ringAnimator = ValueAnimator.ofFloat(ringWidthMax, ringWidthMin).setDuration(400);
            ringAnimator.addUpdateListener(new NormalRectSizeListener(this));

            normalAnimatorSet.playTogether(pressAnimator, cornerAnimator, sizeAnimator, ringAnimator);
            normalAnimatorSet.addListener(new ActionViewAnimationEndListener(this));
            normalAnimatorSet.start();
        }

        /**
         * resetToLarge runs first, so current* already hold long-press targets for any later press
         * or return. Over 300ms the centre grows from 60dp to 75dp, the ring shrinks from 80dp to
         * 60dp and its width rises from 5.5dp to 12dp.
         */
        public void expandForLongPress() {
            // Only the opposite mode's set is cancelled, so a press or pulse animation still
            // running is left untouched.
            shrinkAnimatorSet.cancel();
            expandAnimatorSet = new AnimatorSet();

            resetToLarge();

            ValueAnimator pressAnimator = ValueAnimator.ofFloat(baseOuterSize, enlargedOuterSize).setDuration(300);
            pressAnimator.addUpdateListener(new ExpandOuterSizeListener(this));

            ValueAnimator cornerAnimator = ValueAnimator.ofFloat(baseOuterSize / 2, enlargedOuterSize / 2).setDuration(300);
            cornerAnimator.addUpdateListener(new ExpandOuterRadiusListener(this));

            ValueAnimator sizeAnimator = ValueAnimator.ofFloat(expandedSize, compactSize).setDuration(300);
            sizeAnimator.addUpdateListener(new ExpandRectSizeListener(this));

            ValueAnimator widthAnimator = ValueAnimator.ofFloat(ringWidthMin, ringWidthMax).setDuration(300);
            widthAnimator.addUpdateListener(new ExpandRingWidthListener(this));

            expandAnimatorSet.playTogether(pressAnimator, cornerAnimator, sizeAnimator, widthAnimator);
            expandAnimatorSet.addListener(new ActionViewEndListener(this));
            expandAnimatorSet.start();
        }

        /**
         * This reverses expandForLongPress. Over 300ms the centre goes from 75dp to 60dp, the ring
         * from 60dp to 80dp and its width from 12dp to 5.5dp, ending at the single-click rest
         * sizes set by resetToSmall.
         */
        public void shrinkForSingleClick() {
            expandAnimatorSet.cancel();
            shrinkAnimatorSet = new AnimatorSet();

            resetToSmall();

            ValueAnimator pressAnimator = ValueAnimator.ofFloat(enlargedOuterSize, baseOuterSize).setDuration(300);
            pressAnimator.addUpdateListener(new ExpandOuterSizeListener(this));

            ValueAnimator cornerAnimator = ValueAnimator.ofFloat(enlargedOuterSize / 2, baseOuterSize / 2).setDuration(300);
            cornerAnimator.addUpdateListener(new ShrinkCornerRadiusListener(this));

            ValueAnimator sizeAnimator = ValueAnimator.ofFloat(compactSize, expandedSize).setDuration(300);
            sizeAnimator.addUpdateListener(new OuterDiameterListener(this));

            ValueAnimator widthAnimator = ValueAnimator.ofFloat(ringWidthMax, ringWidthMin).setDuration(300);
            widthAnimator.addUpdateListener(new RingWidthListener(this));

            shrinkAnimatorSet.playTogether(pressAnimator, cornerAnimator, sizeAnimator, widthAnimator);
            shrinkAnimatorSet.addListener(new HideLabelOnStartListener(this));
            shrinkAnimatorSet.start();
        }
    }
}
