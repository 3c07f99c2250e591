package com.ixdarix.knowchat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The clip range over the thumbnail strip of the video crop screen: two handles mark the start and
 * the end as fractions (0 to 1) of the 15-second window; the part outside is dimmed. The range
 * never gets shorter than 10 of the 15 seconds.
 */
public class VideoSliceSeekBar extends View {

    private static final float MIN_RANGE = 10f / 15f;
    /** Thumbnails the 15-second window holds (one frame every 2 seconds). */
    private static final float ITEMS_PER_WINDOW = 7.5f;

    public interface OnRangeChangeListener {
        void onRangeChange(float minValue, float maxValue, int action);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float thumbSliceWidth;
    private final float thumbPadding;
    private final float borderWidth;
    private float leftProgress = 0f;
    private float rightProgress = 1f;
    /** -1 none, 0 the start handle, 1 the end handle. */
    private int dragging = -1;
    private OnRangeChangeListener listener;

    public VideoSliceSeekBar(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbSliceWidth = 12 * density;
        thumbPadding = 0;
        borderWidth = 2 * density;
    }

    public void setSeekBarChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    public void setRightProgress(float progress) {
        rightProgress = Math.max(Math.min(1f, progress), Math.min(1f, leftProgress + MIN_RANGE));
        invalidate();
    }

    public float getThumbSliceWidth() {
        return thumbSliceWidth;
    }

    public float getThumbPadding() {
        return thumbPadding;
    }

    /** x of the start handle's inner edge, in pixels. */
    public float getLeftMargin() {
        return thumbPadding + thumbSliceWidth + leftProgress * stripWidth();
    }

    /** Width of one thumbnail: the 15-second window holds 7.5 of them. */
    public int getItemWidth() {
        return Math.max(1, (int) (stripWidth() / ITEMS_PER_WINDOW));
    }

    public int getItemHeight() {
        int height = getHeight() > 0 ? getHeight() : (int) (60 * getResources().getDisplayMetrics().density);
        return Math.max(1, (int) (height - 2 * borderWidth));
    }

    private float viewWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    private float stripWidth() {
        return viewWidth() - 2 * (thumbPadding + thumbSliceWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (60 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = thumbPadding + thumbSliceWidth;
        float left = start + leftProgress * stripWidth();
        float right = start + rightProgress * stripWidth();
        float height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, left - thumbSliceWidth, height, paint);
        canvas.drawRect(right + thumbSliceWidth, 0, getWidth(), height, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(left, 0, right, borderWidth, paint);
        canvas.drawRect(left, height - borderWidth, right, height, paint);
        rect.set(left - thumbSliceWidth, 0, left, height);
        canvas.drawRoundRect(rect, borderWidth, borderWidth, paint);
        rect.set(right, 0, right + thumbSliceWidth, height);
        canvas.drawRoundRect(rect, borderWidth, borderWidth, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float start = thumbPadding + thumbSliceWidth;
        float progress = (event.getX() - start) / stripWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float leftX = start + leftProgress * stripWidth();
                float rightX = start + rightProgress * stripWidth();
                dragging = Math.abs(event.getX() - leftX) <= Math.abs(event.getX() - rightX) ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragging == 0) {
                    leftProgress = Math.max(0f, Math.min(progress, rightProgress - MIN_RANGE));
                } else if (dragging == 1) {
                    rightProgress = Math.min(1f, Math.max(progress, leftProgress + MIN_RANGE));
                }
                invalidate();
                if (listener != null && dragging >= 0) {
                    listener.onRangeChange(leftProgress, rightProgress, event.getActionMasked());
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    dragging = -1;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
