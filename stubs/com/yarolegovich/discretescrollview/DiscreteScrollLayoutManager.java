// Stand-in for discrete-scrollview (com.yarolegovich.discretescrollview, not served; part of it is in the tree):
// the layout manager of DiscreteScrollView: a horizontal row whose current item is the one nearest
// the centre.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DiscreteScrollLayoutManager extends LinearLayoutManager {
    private int pendingPosition = RecyclerView.NO_POSITION;

    public DiscreteScrollLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    /** The item nearest the centre; before the first layout, the one asked for. */
    public int getCurrentPosition() {
        View center = findCenterView();
        if (center == null) {
            return pendingPosition == RecyclerView.NO_POSITION ? 0 : pendingPosition;
        }
        return getPosition(center);
    }

    View findCenterView() {
        int parentCenter = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
            int distance = Math.abs(childCenter - parentCenter);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    /** Shows the item centred (the list's side padding equals half the free space). */
    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (getChildCount() > 0) {
            pendingPosition = RecyclerView.NO_POSITION;
        }
    }

    public interface InitialPositionProvider {
        int getInitialPosition();
    }
}
