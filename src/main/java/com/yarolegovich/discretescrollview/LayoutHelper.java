/*
 * Gives the layout code one object through which to add, measure, place, move, scrap, recycle and
 * remove the children of a RecyclerView.LayoutManager. Nearly every method forwards a single call.
 * Only getViewForPosition and the two getTotal methods combine several.
 */
package com.yarolegovich.discretescrollview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Delegates child layout operations to the wrapped {@link RecyclerView.LayoutManager}
 */

public class LayoutHelper {

    /**
     * The single target of every forwarded call, fixed at construction.
     */
    private RecyclerView.LayoutManager layoutManager;

    public LayoutHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void detachView(View view) {
        layoutManager.detachView(view);
    }

    public void attachView(View child) {
        layoutManager.attachView(child);
    }

    /**
     * Scrapped views stay in the recycler for reuse within the same layout pass.
     */
    public void detachAndScrapView(View child, RecyclerView.Recycler recycler) {
          layoutManager.detachAndScrapView(child, recycler);
    }

    public void detachAndScrapAttachedViews(RecyclerView.Recycler recycler) {
        layoutManager.detachAndScrapAttachedViews(recycler);
    }

    public void recycleView(View child, RecyclerView.Recycler recycler) {
        // Goes straight to the given recycler rather than through the layout manager, unlike the
        // other removal methods.
        recycler.recycleView(child);
    }

    public void recycleViews(RecyclerView.Recycler recycler) {
        layoutManager.removeAndRecycleAllViews(recycler);
    }

    /**
     * Returns the full layout manager width, padding included, the same value as getParentWidth.
     */
    public int getContentWidth() {
        return layoutManager.getWidth();
    }

    /**
     * Returns the full height, the same value as getParentHeight.
     */
    public int getContentHeight() {
        return layoutManager.getHeight();
    }

    public View getViewForPosition(int position, RecyclerView.Recycler recycler) {
        // The view comes from the recycler and is added as a child, then passed to measureChildWithMargins with two
        // zero arguments, so callers get an attached view.
        View child = recycler.getViewForPosition(position);
        layoutManager.addView(child);
        layoutManager.measureChildWithMargins(child, 0, 0);
        return child;
    }

    public void layoutChild(View view, int left, int top, int right, int bottom) {
        // The coordinates are the child's outer bounds, with item decorations and margins
        // included.
        layoutManager.layoutDecoratedWithMargins(view, left, top, right, bottom);
    }

    /**
     * The index counts attached children in their current order, not adapter positions. Use
     * getChildPosition to turn a child into its adapter position.
     */
    public View getChildAt(int position) {
        return layoutManager.getChildAt(position);
    }

    public int getChildPosition(View child) {
        return layoutManager.getPosition(child);
    }

    /**
     * Decorated measured width plus left and right margins. For example, 200 plus margins of 8 and
     * 8 gives 216. RecyclerView children carry RecyclerView.LayoutParams, a MarginLayoutParams
     * subclass, which the cast relies on.
     */
    public int getTotalWidth(View child) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int width = layoutManager.getDecoratedMeasuredWidth(child)
                + lp.leftMargin + lp.rightMargin;
        return width;
    }

    /**
     * Decorated measured height plus top and bottom margins, computed like getTotalWidth.
     */
    public int getTotalHeight(View child) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int height = layoutManager.getDecoratedMeasuredHeight(child)
                + lp.topMargin + lp.bottomMargin;
        return height;
    }

    public int getParentWidth() {
        return layoutManager.getWidth();
    }

    public int getParentHeight() {
        return layoutManager.getHeight();
    }

    public void offsetChildrenHorizontal(int dx) {
        layoutManager.offsetChildrenHorizontal(dx);
    }

    public void offsetChildrenVertical(int dy) {
        layoutManager.offsetChildrenVertical(dy);
    }

    public void requestLayout() {
        layoutManager.requestLayout();
    }

    public void startSmoothScroll(RecyclerView.SmoothScroller smoothScroller) {
        layoutManager.startSmoothScroll(smoothScroller);
    }

    public void clearViews() {
        // Removes every child without giving it to a recycler, unlike recycleViews.
        layoutManager.removeAllViews();
    }
}
