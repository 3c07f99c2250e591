package com.ixdarix.knowchat.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An iOS-style switch drawn on a canvas. A tap switches it with an animation; pressing and
 * dragging moves the knob, and releasing settles it on the nearer side. The listener hears of
 * every change that the user makes or that setChecked makes with a different value.
 */
public class SwitchButton extends View {

    static final int ANIMATE_STATE_NONE = 0;
    static final int ANIMATE_STATE_PENDING_DRAG = 1;
    static final int ANIMATE_STATE_DRAGING = 2;
    static final int ANIMATE_STATE_PENDING_RESET = 3;
    static final int ANIMATE_STATE_PENDING_SETTLE = 4;
    static final int ANIMATE_STATE_SWITCH = 5;

    /** One frame: knob position, background colour, checked-line colour, and how far (0 to maxRadius) the checked state has spread. */
    static final class ViewState {
        float buttonX;
        int stateColor;
        int lineColor;
        float radius;

        void copy(ViewState source) {
            buttonX = source.buttonX;
            stateColor = source.stateColor;
            lineColor = source.lineColor;
            radius = source.radius;
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    int animateState = ANIMATE_STATE_NONE;
    boolean checked;
    final ViewState viewState = new ViewState();
    final ViewState beforeState = new ViewState();
    final ViewState afterState = new ViewState();
    final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    int uncheckColor = 0xFFDDDDDD;
    int checkedColor = 0xFF51D367;
    int checkLineColor = Color.WHITE;
    float maxRadius;
    float buttonMinX;
    float buttonMaxX;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final ValueAnimator valueAnimator;
    private final Runnable pendingDragRunner = new SwitchButtonRunner(this);
    private float buttonRadius;
    private float borderWidth;
    private boolean touching;
    private float touchDownX;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderWidth = dp(1);
        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(new SwitchButtonAnimUpdater(this));
        valueAnimator.addListener(new SwitchButtonAnimListener(this));
        setClickable(true);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) dp(51), widthMeasureSpec);
        int height = resolveSize((int) dp(31), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float height = Math.min(h - getPaddingTop() - getPaddingBottom(), dp(31));
        float width = Math.min(w - getPaddingLeft() - getPaddingRight(), height * 51f / 31f);
        // Drawn at the end (right) of a wider view.
        float right = w - getPaddingRight();
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - height) / 2;
        bounds.set(right - width, top, right, top + height);
        buttonRadius = height / 2 - borderWidth;
        maxRadius = height / 2 - borderWidth;
        buttonMinX = bounds.left + height / 2;
        buttonMaxX = bounds.right - height / 2;
        setState(viewState, checked);
        invalidate();
    }

    private void setState(ViewState state, boolean isChecked) {
        state.buttonX = isChecked ? buttonMaxX : buttonMinX;
        state.stateColor = isChecked ? checkedColor : uncheckColor;
        state.lineColor = isChecked ? checkLineColor : 0;
        state.radius = isChecked ? maxRadius : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float corner = bounds.height() / 2;
        paint.setStyle(Paint.Style.FILL);
        // stateColor runs from uncheckColor to checkedColor as the knob moves.
        paint.setColor(viewState.stateColor);
        canvas.drawRoundRect(bounds, corner, corner, paint);
        if (viewState.lineColor != 0) {
            paint.setColor(viewState.lineColor);
            paint.setStrokeWidth(dp(2));
            float lineX = bounds.left + corner * 0.8f;
            canvas.drawLine(lineX, bounds.centerY() - corner / 3, lineX, bounds.centerY() + corner / 3, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(viewState.buttonX, bounds.centerY(), buttonRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(0x22000000);
        canvas.drawCircle(viewState.buttonX, bounds.centerY(), buttonRadius, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                touchDownX = event.getX();
                removeCallbacks(pendingDragRunner);
                postDelayed(pendingDragRunner, 100);
                break;
            case MotionEvent.ACTION_MOVE:
                if (animateState == ANIMATE_STATE_DRAGING) {
                    viewState.buttonX = Math.max(buttonMinX, Math.min(buttonMaxX, event.getX()));
                    float percentage = (viewState.buttonX - buttonMinX) / (buttonMaxX - buttonMinX);
                    viewState.stateColor = (Integer) argbEvaluator.evaluate(percentage, uncheckColor, checkedColor);
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                removeCallbacks(pendingDragRunner);
                if (animateState == ANIMATE_STATE_DRAGING || animateState == ANIMATE_STATE_PENDING_DRAG) {
                    boolean toChecked = viewState.buttonX > bounds.centerX();
                    if (Math.abs(event.getX() - touchDownX) < dp(3)) {
                        toChecked = !checked;
                    }
                    if (toChecked == checked) {
                        startPendingReset();
                    } else {
                        checked = toChecked;
                        startPendingSettle();
                    }
                } else if (animateState == ANIMATE_STATE_NONE) {
                    toggle();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                removeCallbacks(pendingDragRunner);
                if (animateState == ANIMATE_STATE_DRAGING || animateState == ANIMATE_STATE_PENDING_DRAG) {
                    startPendingReset();
                }
                break;
            default:
                break;
        }
        return true;
    }

    boolean isAnimating() {
        return animateState != ANIMATE_STATE_NONE;
    }

    /** Pressed long enough: the knob is picked up for dragging. */
    void startPendingDrag() {
        if (!touching) {
            return;
        }
        valueAnimator.cancel();
        animateState = ANIMATE_STATE_PENDING_DRAG;
        beforeState.copy(viewState);
        afterState.copy(viewState);
        afterState.stateColor = checked ? checkedColor : uncheckColor;
        afterState.radius = maxRadius;
        valueAnimator.start();
    }

    private void startPendingReset() {
        valueAnimator.cancel();
        animateState = ANIMATE_STATE_PENDING_RESET;
        beforeState.copy(viewState);
        setState(afterState, checked);
        valueAnimator.start();
    }

    private void startPendingSettle() {
        valueAnimator.cancel();
        animateState = ANIMATE_STATE_PENDING_SETTLE;
        beforeState.copy(viewState);
        setState(afterState, checked);
        valueAnimator.start();
    }

    private void startSwitch() {
        valueAnimator.cancel();
        animateState = ANIMATE_STATE_SWITCH;
        beforeState.copy(viewState);
        setState(afterState, !checked);
        valueAnimator.start();
    }

    public void toggle() {
        if (isAnimating()) {
            return;
        }
        startSwitch();
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state without animation; the listener hears of it only when it changes. */
    public void setChecked(boolean isChecked) {
        if (isChecked == checked) {
            postInvalidate();
            return;
        }
        valueAnimator.cancel();
        animateState = ANIMATE_STATE_NONE;
        checked = isChecked;
        setState(viewState, checked);
        postInvalidate();
        notifyCheckedChanged();
    }

    void notifyCheckedChanged() {
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }
}
