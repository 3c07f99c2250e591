package com.ixdarix.knowchat.view.pageindicatorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Dots under a ViewPager, one per page. The selected page's dot is drawn as a bar that stretches
 * towards the next dot while the pager is dragged, so it follows the swipe. setViewPager follows
 * the pager's pages and its adapter's count.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private static final int UNSELECTED_COLOR = 0x33000000;
    private static final int SELECTED_COLOR = 0xFFFF5A7E;

    ViewPager viewPager;
    Orientation orientation = Orientation.HORIZONTAL;
    int currentPosition;
    int selectedPosition;
    int previousPosition;
    int activePosition;
    int secondaryPosition;
    int rectStart;
    int rectEnd;
    int rectTop;
    int rectBottom;
    int radiusX;
    int radiusY;
    int progressStart;
    int progressEnd;
    int progressCurrent;

    private int count;
    private final int radius;
    private final int padding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final AnimationCallbacks.AnimationCallback animationCallback = new AnimationValueListener(this);
    private final AdapterDataObserver dataObserver = new AdapterDataObserver(this);
    private PagerAdapter observedAdapter;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = (int) (3 * density);
        padding = (int) (8 * density);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
            observedAdapter = null;
        }
        viewPager = pager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            observedAdapter = viewPager.getAdapter();
            if (observedAdapter != null) {
                observedAdapter.registerDataSetObserver(dataObserver);
            }
            dataObserver.onChanged();
        }
    }

    /** Resets the indicator to the selected page, with no stretch. */
    void initIndicator() {
        activePosition = selectedPosition;
        secondaryPosition = selectedPosition;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        if (position < 0 || position >= count) {
            return;
        }
        previousPosition = selectedPosition;
        selectedPosition = position;
        currentPosition = position;
        setProgress(position, 1f);
    }

    /** Places the bar between the dot of position and the next one, progress (0 to 1) of the way. */
    void setProgress(int position, float progress) {
        int from = dotCenterX(position);
        int to = position + 1 < count ? dotCenterX(position + 1) : from;
        int head = from + (int) ((to - from) * Math.min(1f, progress * 2));
        int tail = from + (int) ((to - from) * Math.max(0f, progress * 2 - 1));
        if (progress >= 1f) {
            head = from;
            tail = from;
        }
        int top = getPaddingTop();
        animationCallback.onRectRadius(tail - radius, head + radius, top, top + radius * 2, radius, radius);
        animationCallback.onPosition(progress >= 0.5f && progress < 1f ? position + 1 : position);
    }

    private int dotCenterX(int position) {
        int total = count * radius * 2 + Math.max(0, count - 1) * padding;
        int start = (getWidth() - total) / 2;
        return start + radius + position * (radius * 2 + padding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count * radius * 2 + Math.max(0, count - 1) * padding + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setProgress(selectedPosition, 1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            return;
        }
        int centerY = getPaddingTop() + radius;
        paint.setColor(UNSELECTED_COLOR);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(dotCenterX(i), centerY, radius, paint);
        }
        paint.setColor(SELECTED_COLOR);
        rect.set(rectStart, rectTop, rectEnd, rectBottom);
        canvas.drawRoundRect(rect, radiusX, radiusY, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        setProgress(position, positionOffset == 0f ? 1f : positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        previousPosition = selectedPosition;
        selectedPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            setProgress(selectedPosition, 1f);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        PositionSavedState state = new PositionSavedState(super.onSaveInstanceState());
        state.setPosition(currentPosition);
        state.setSelectedPosition(selectedPosition);
        state.setPageCount(count);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof PositionSavedState) {
            PositionSavedState saved = (PositionSavedState) state;
            super.onRestoreInstanceState(saved.getSuperState());
            currentPosition = saved.getPosition();
            selectedPosition = saved.getSelectedPosition();
            count = saved.getPageCount();
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
