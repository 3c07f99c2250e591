package com.yarolegovich.discretescrollview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Delegates child layout operations to the wrapped {@link RecyclerView.char_}
 */

public class LayoutHelper {

    /**
     * Every operation is passed to this layout manager. The helper holds no other state.
     */
    private RecyclerView.char_ layoutManager;

    public LayoutHelper(@NonNull RecyclerView.char_ layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void detachView(View view) {
        layoutManager.case__4(view);
    }

    public void attachView(View child) {
        layoutManager.byte__3(child);
    }

    public void measureChild(View child, RecyclerView.class_ recycler) {
          layoutManager.do__21(child, recycler);
    }

    public void measureChildren(RecyclerView.class_ recycler) {
        layoutManager.do__24(recycler);
    }

    public void recycleView(View child, RecyclerView.class_ recycler) {
        // Unlike the other methods, this one hands the view straight to the recycler.
        recycler.do__13(child);
    }

    public void recycleViews(RecyclerView.class_ recycler) {
        layoutManager.for__8(recycler);
    }

    public int getContentWidth() {
        return layoutManager.throws__2();
    }

    public int getContentHeight() {
        return layoutManager.continue__2();
    }

    public View getViewForPosition(int position, RecyclerView.class_ recycler) {
        // The view comes from the recycler and is added as a child, then passed to if__17 with two
        // zero arguments, so callers get an attached view.
        View child = recycler.for__5(position);
        layoutManager.addView(child);
        layoutManager.if__17(child, 0, 0);
        return child;
    }

    public void layoutChild(View view, int left, int top, int right, int bottom) {
        layoutManager.if__18(view, left, top, right, bottom);
    }

    public View getChildAt(int position) {
        return layoutManager.char__4(position);
    }

    public int getChildPosition(View child) {
        return layoutManager.int__6(child);
    }

    /**
     * The width includes the left and right margins. The cast throws ClassCastException unless the
     * params are MarginLayoutParams.
     */
    public int getTotalWidth(View child) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int width = layoutManager.long__3(child)
                + lp.leftMargin + lp.rightMargin;
        return width;
    }

    /**
     * The height includes the top and bottom margins, with the same MarginLayoutParams
     * requirement.
     */
    public int getTotalHeight(View child) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int height = layoutManager.this__3(child)
                + lp.topMargin + lp.bottomMargin;
        return height;
    }

    public int getParentWidth() {
        return layoutManager.extends__2();
    }

    public int getParentHeight() {
        return layoutManager.finally__2();
    }

    public void offsetChildrenHorizontal(int dx) {
        layoutManager.else__3(dx);
    }

    public void offsetChildrenVertical(int dy) {
        layoutManager.goto__3(dy);
    }

    public void detachAndScrapViews() {
        layoutManager.double__2();
    }

    public void setScrollListener(RecyclerView.short_ listener) {
        layoutManager.do__13(listener);
    }

    public void clearViews() {
        layoutManager.removeAllViews();
    }
}
