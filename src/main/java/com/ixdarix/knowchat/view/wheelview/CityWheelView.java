package com.ixdarix.knowchat.view.wheelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.ixdarix.knowchat.view.wheelview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel. The adapter's item views are drawn in a column around the selected
 * item (visibleItems rows, the selected one in the middle between two lines); dragging or flinging
 * scrolls it and it always comes to rest on a whole item. Changing listeners hear each change of
 * the selected item, scrolling listeners the start and end of a scroll.
 */
public class CityWheelView extends View {

    public interface OnChangedListener {
        void onChanged(CityWheelView wheel, int oldValue, int newValue);
    }

    public interface OnScrollListener {
        void onScrollingStarted(CityWheelView wheel);

        void onScrollingFinished(CityWheelView wheel);
    }

    private WheelAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    private int itemHeight = 0;
    /** Pixels the column is moved past the selected item (positive: towards the next items). */
    private float scrollOffset = 0;
    private boolean scrolling = false;
    private int lastScrollerY;
    private int drawLineColor = Color.parseColor("#DDDDDD");
    private int drawLineOffset = 0;

    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final SparseArray<View> itemViews = new SparseArray<>();
    private final List<OnChangedListener> changingListeners = new ArrayList<>();
    private final List<OnScrollListener> scrollingListeners = new ArrayList<>();
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemViews.clear();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            itemViews.clear();
            invalidate();
        }
    };

    public CityWheelView(Context context) {
        this(context, null);
    }

    public CityWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new WheelGestureListener());
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        itemViews.clear();
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** With animated, the wheel scrolls to the item; without, it jumps there. */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        if (animated && itemHeight > 0 && index != currentItem) {
            scroller.forceFinished(true);
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, (int) ((index - currentItem) * itemHeight - scrollOffset), 400);
            startScrolling();
            invalidate();
            return;
        }
        scrollOffset = 0;
        changeItem(index);
        invalidate();
    }

    public void addChangingListener(OnChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** Colour of the two lines around the selected item, as "#RRGGBB". */
    public void setDrawLineColor(String color) {
        drawLineColor = Color.parseColor(color);
        invalidate();
    }

    /** Inset in pixels of the two lines from the left and right edges. */
    public void setDrawLineOffset(int offset) {
        drawLineOffset = offset;
        invalidate();
    }

    private int getItemCount() {
        return viewAdapter == null ? 0 : viewAdapter.getCount();
    }

    private void changeItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    private View getItemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            view = viewAdapter.getView(index, null, null);
            itemViews.put(index, view);
        }
        return view;
    }

    private int measureItemHeight(int width) {
        if (itemHeight > 0) {
            return itemHeight;
        }
        if (getItemCount() > 0) {
            View first = getItemView(0);
            first.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 1), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = first.getMeasuredHeight();
        }
        if (itemHeight <= 0) {
            itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureItemHeight(width) * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        int width = getWidth();
        int h = measureItemHeight(width);
        float center = getHeight() / 2f;
        if (count > 0) {
            int half = visibleItems / 2 + 1;
            for (int i = currentItem - half; i <= currentItem + half; i++) {
                if (i < 0 || i >= count) {
                    continue;
                }
                View view = getItemView(i);
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                view.layout(0, 0, width, h);
                float top = center - h / 2f + (i - currentItem) * h - scrollOffset;
                canvas.save();
                canvas.translate(0, top);
                view.draw(canvas);
                canvas.restore();
            }
        }
        linePaint.setColor(drawLineColor);
        canvas.drawLine(drawLineOffset, center - h / 2f, width - drawLineOffset, center - h / 2f, linePaint);
        canvas.drawLine(drawLineOffset, center + h / 2f, width - drawLineOffset, center + h / 2f, linePaint);
    }

    /** Moves the column; whole items passed become the new selected item. */
    private void doScroll(float delta) {
        int count = getItemCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        scrollOffset += delta;
        int steps = Math.round(scrollOffset / itemHeight);
        int target = Math.max(0, Math.min(count - 1, currentItem + steps));
        scrollOffset -= (target - currentItem) * itemHeight;
        changeItem(target);
        // Past either end the column stops half an item away.
        float limit = itemHeight / 2f;
        if (currentItem == 0 && scrollOffset < -limit) {
            scrollOffset = -limit;
        }
        if (currentItem == count - 1 && scrollOffset > limit) {
            scrollOffset = limit;
        }
        invalidate();
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Settles on the nearest whole item, then reports the end of the scroll. */
    private void justify() {
        if (Math.abs(scrollOffset) > 1) {
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, (int) -scrollOffset, 200);
            invalidate();
            return;
        }
        scrollOffset = 0;
        invalidate();
        if (scrolling) {
            scrolling = false;
            for (OnScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP
                && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            doScroll(distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            lastScrollerY = 0;
            int max = getItemCount() * itemHeight;
            scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -max, max);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap above or below the middle row selects that row.
            int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
            if (rows != 0) {
                setCurrentItem(currentItem + rows, true);
                return true;
            }
            return false;
        }
    }
}
