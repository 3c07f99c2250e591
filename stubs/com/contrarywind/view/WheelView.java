// Stand-in for WheelView (com.contrarywind.view, not served; its adapter, listeners and timer tasks are in
// the tree): a vertical picker wheel that draws its adapter's items around a centre row, scrolls by drag
// and fling (with the in-tree fling and snap timer tasks and message handler), snaps to a row and
// reports the selected index.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.PickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.listener.WheelGestureListener;
import com.contrarywind.timer.InertiaTimerTask;
import com.contrarywind.timer.MessageHandler;
import com.contrarywind.timer.SmoothScrollTimerTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WheelView extends View {
    private static final int ITEMS_VISIBLE = 7;

    /** Why the wheel scrolls: a tap on a row, a fling, or the end of a drag. */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    /** Divider lines across the whole width, or only as wide as the centre text. */
    public enum DividerType {
        FILL, WRAP
    }

    private final Handler handler = new MessageHandler(this);
    private final GestureDetector gestureDetector;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);

    private WheelAdapter adapter;
    private String label;
    private boolean isLoop = true;
    private int gravity = Gravity.CENTER;
    private int textXOffset;
    private float lineSpacingMultiplier = 1.6f;
    private DividerType dividerType = DividerType.FILL;

    private float totalScrollY;
    private int initPosition;
    private float downY;
    private long downTime;
    private int pendingClickOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paintOuterText.setColor(0xFFA8A8A8);
        paintCenterText.setColor(0xFF2A2A2A);
        paintIndicator.setColor(0xFFD5D5D5);
        paintIndicator.setStrokeWidth(density);
        setTextSize(16);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    // ---- configuration ----

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        totalScrollY = 0;
        initPosition = 0;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int currentItem) {
        cancelFuture();
        this.initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / getItemHeight());
        return isLoop ? wrap(index) : Math.max(0, Math.min(count - 1, index));
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        float px = size * getContext().getResources().getDisplayMetrics().scaledDensity;
        paintOuterText.setTextSize(px);
        paintCenterText.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        paintOuterText.setColor(textColorOut);
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        paintCenterText.setColor(textColorCenter);
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        paintIndicator.setColor(dividerColor);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier != 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
            invalidate();
        }
    }

    /** Text shown after the centre item, e.g. a unit. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
        invalidate();
    }

    // ---- members the in-tree timer tasks and handler use ----

    @Override
    public Handler getHandler() {
        return handler;
    }

    public final void scrollBy(float velocityY) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 5,
                TimeUnit.MILLISECONDS);
    }

    /** Scrolls by the rest of a row so that a row sits in the centre. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        int offset = 0;
        float itemHeight = getItemHeight();
        if (action == ACTION.FLING || action == ACTION.DAGGLE) {
            offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
            offset = offset > itemHeight / 2.0f ? (int) (itemHeight - offset) : -offset;
        } else if (action == ACTION.CLICK) {
            offset = pendingClickOffset;
        }
        future = executor.scheduleWithFixedDelay(new SmoothScrollTimerTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** Reports the selected row to the listener once the wheel has settled. */
    public final void onItemSelected() {
        if (onItemSelectedListener != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemSelectedListener.onItemSelected(getCurrentItem());
                }
            }, 200L);
        }
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    public boolean isLoop() {
        return isLoop;
    }

    public float getItemHeight() {
        Paint.FontMetrics metrics = paintCenterText.getFontMetrics();
        return Math.max(1f, lineSpacingMultiplier * (metrics.descent - metrics.ascent));
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    // ---- measuring, drawing and touch ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getItemHeight() * ITEMS_VISIBLE) + getPaddingTop() + getPaddingBottom();
        int width = (int) paintCenterText.measureText("0000") + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int wrap(int index) {
        int count = getItemsCount();
        return ((index % count) + count) % count;
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof PickerViewData) {
            return ((PickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        int change = (int) (totalScrollY / itemHeight);
        int preCurrent = initPosition + change;
        if (isLoop) {
            preCurrent = wrap(preCurrent);
        } else {
            preCurrent = Math.max(0, Math.min(count - 1, preCurrent));
        }
        float itemOffset = totalScrollY % itemHeight;
        float centerY = getHeight() / 2f;
        int half = ITEMS_VISIBLE / 2 + 1;
        float centerTextWidth = 0;
        for (int i = -half; i <= half; i++) {
            int index = preCurrent + i;
            if (isLoop) {
                index = wrap(index);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight - itemOffset;
            float distance = Math.abs(rowCenter - centerY);
            boolean center = distance < itemHeight / 2f;
            String text = textOf(index);
            if (center && label != null) {
                text = text + label;
            }
            Paint paint = center ? paintCenterText : paintOuterText;
            float textWidth = paint.measureText(text);
            if (center) {
                centerTextWidth = textWidth;
            }
            float x;
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    x = getPaddingLeft();
                    break;
                case Gravity.RIGHT:
                    x = getWidth() - getPaddingRight() - textWidth;
                    break;
                default:
                    x = (getWidth() - textWidth) / 2f;
                    break;
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = rowCenter - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, x + textXOffset, baseline, paint);
        }
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP && centerTextWidth > 0) {
            left = (getWidth() - centerTextWidth) / 2f - 12;
            right = (getWidth() + centerTextWidth) / 2f + 12;
        }
        canvas.drawLine(left, top, right, top, paintIndicator);
        canvas.drawLine(left, bottom, right, bottom, paintIndicator);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector.onTouchEvent(event);
        float itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                cancelFuture();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = downY - event.getRawY();
                downY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                if (!fling) {
                    if (System.currentTimeMillis() - downTime < 120) {
                        // a tap moves the tapped row to the centre
                        float fromCenter = event.getY() - getHeight() / 2f;
                        float partial = totalScrollY % itemHeight;
                        int rows = Math.round((fromCenter + partial) / itemHeight);
                        pendingClickOffset = (int) (rows * itemHeight - partial);
                        smoothScroll(ACTION.CLICK);
                    } else {
                        smoothScroll(ACTION.DAGGLE);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
    }
}
