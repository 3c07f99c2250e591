// Stand-in for discrete-scrollview (com.yarolegovich.discretescrollview, not served; part of it is in the tree):
// a horizontal RecyclerView that keeps one item in the centre, snaps to the nearest item after a drag
// or fling (one item per fling, or several above the fling threshold when slide-on-fling is on),
// lets a transformer restyle the rows by their distance from the centre, and reports the current
// item and the scroll's start, progress and end.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final DiscreteScrollLayoutManager layoutManager;
    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();
    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private boolean slideOnFling;
    private int slideOnFlingThreshold = 2100;
    private int currentPosition = NO_POSITION;
    private int scrollStartPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new DiscreteScrollLayoutManager(context);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        setHasFixedSize(false);
        new CenterSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                onStateChanged(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransform();
                notifyScroll();
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        currentPosition = NO_POSITION;
        if (adapter instanceof DiscreteScrollLayoutManager.InitialPositionProvider) {
            scrollToPosition(((DiscreteScrollLayoutManager.InitialPositionProvider) adapter).getInitialPosition());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null) {
            // side padding of half the free space lets the first and last items reach the centre
            int side = Math.max(0, (getWidth() - first.getWidth()) / 2);
            if (side != getPaddingLeft() || side != getPaddingRight()) {
                int position = layoutManager.getCurrentPosition();
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
                layoutManager.scrollToPosition(position);
                return;
            }
        }
        applyTransform();
        if (getScrollState() == SCROLL_STATE_IDLE) {
            updateCurrent();
        }
    }

    private void onStateChanged(int newState) {
        if (newState == SCROLL_STATE_DRAGGING && scrollStartPosition == NO_POSITION) {
            scrollStartPosition = currentPosition;
            ViewHolder holder = holderAt(currentPosition);
            for (ScrollStateChangeListener listener : new ArrayList<>(scrollStateChangeListeners)) {
                listener.onScrollStart(holder, currentPosition);
            }
        } else if (newState == SCROLL_STATE_IDLE) {
            updateCurrent();
            if (scrollStartPosition != NO_POSITION) {
                scrollStartPosition = NO_POSITION;
                ViewHolder holder = holderAt(currentPosition);
                for (ScrollStateChangeListener listener : new ArrayList<>(scrollStateChangeListeners)) {
                    listener.onScrollEnd(holder, currentPosition);
                }
            }
        }
    }

    private ViewHolder holderAt(int position) {
        return position == NO_POSITION ? null : findViewHolderForAdapterPosition(position);
    }

    /** Reports a new current item once the list has settled on it. */
    private void updateCurrent() {
        View center = layoutManager.findCenterView();
        if (center == null) {
            return;
        }
        int position = getChildAdapterPosition(center);
        if (position == NO_POSITION || position == currentPosition) {
            return;
        }
        currentPosition = position;
        ViewHolder holder = getChildViewHolder(center);
        for (OnItemChangedListener listener : new ArrayList<>(onItemChangedListeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    /** How far (-1..1) each row is from the centre, in item widths. */
    private float offsetOf(View child) {
        int parentCenter = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int childCenter = (child.getLeft() + child.getRight()) / 2;
        int width = Math.max(1, child.getWidth());
        return Math.max(-1f, Math.min(1f, (childCenter - parentCenter) / (float) width));
    }

    private void applyTransform() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemTransformer.transformItem(child, offsetOf(child));
        }
    }

    private void notifyScroll() {
        if (scrollStateChangeListeners.isEmpty() || currentPosition == NO_POSITION) {
            return;
        }
        ViewHolder currentHolder = holderAt(currentPosition);
        if (currentHolder == null) {
            return;
        }
        float offset = offsetOf(currentHolder.itemView);
        int newPosition = offset > 0 ? currentPosition - 1 : currentPosition + 1;
        ViewHolder newHolder = holderAt(newPosition);
        float scrollPosition = -offset;
        for (ScrollStateChangeListener listener : new ArrayList<>(scrollStateChangeListeners)) {
            listener.onScroll(scrollPosition, currentPosition, newPosition, currentHolder, newHolder);
        }
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyTransform();
    }

    /** With true a fast fling may pass several items; otherwise each fling moves one item. */
    public void setSlideOnFling(boolean result) {
        slideOnFling = result;
    }

    /** The fling speed (pixels per second) from which slide-on-fling passes several items. */
    public void setSlideOnFlingThreshold(int threshold) {
        slideOnFlingThreshold = threshold;
    }

    /** The adapter position of the centred item; -1 while there are no items. */
    public int getCurrentItem() {
        Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return NO_POSITION;
        }
        return layoutManager.getCurrentPosition();
    }

    /** The holder shown for this adapter position, or null when it is not laid out. */
    public ViewHolder getViewHolder(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    /** Shows the item at this position in the centre. */
    @Override
    public void scrollToPosition(int position) {
        layoutManager.scrollToPosition(position);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> scrollStateChangeListener) {
        scrollStateChangeListeners.add(scrollStateChangeListener);
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> onItemChangedListener) {
        onItemChangedListeners.add(onItemChangedListener);
    }

    /** Snaps the nearest item to the centre; a fling goes one item, or further above the threshold. */
    private class CenterSnapHelper extends LinearSnapHelper {
        @Override
        public int findTargetSnapPosition(LayoutManager manager, int velocityX, int velocityY) {
            int target = super.findTargetSnapPosition(manager, velocityX, velocityY);
            int current = layoutManager.getCurrentPosition();
            if (target == NO_POSITION || (slideOnFling && Math.abs(velocityX) >= slideOnFlingThreshold)) {
                return target;
            }
            return Math.max(current - 1, Math.min(current + 1, target));
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    public interface ScrollListener<T extends ViewHolder> {
        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }
}
