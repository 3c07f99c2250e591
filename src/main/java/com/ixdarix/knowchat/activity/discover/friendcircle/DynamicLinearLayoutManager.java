/*
 * LinearLayoutManager that catches the IndexOutOfBoundsException RecyclerView can throw during
 * child layout when the adapter's data and its change notifications fall out of step. It prints
 * the error and drops that layout pass instead of crashing.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DynamicLinearLayoutManager extends LinearLayoutManager {
    public DynamicLinearLayoutManager(Context context) {
        super(context);
    }

    public DynamicLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Lets the manager be built from XML layout attributes.
     */
    public DynamicLinearLayoutManager(Context context, AttributeSet attrs,int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If this throws, the pass ends early, and the children may show stale content until
            // the next layout.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            //防止RecyclerView出现IndexOutOfBoundsException错误
            e.printStackTrace();
        }

    }
}
