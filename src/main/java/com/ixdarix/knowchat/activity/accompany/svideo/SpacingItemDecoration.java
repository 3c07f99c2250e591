/*
 * Adds spacing before the first item and after the last item of a RecyclerView, and leaves the
 * other items untouched.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private long itemCount;
    private int spacing;

    public SpacingItemDecoration(long itemCount, int spacing) {
        this.itemCount = itemCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = spacing;
        }
        // itemCount is fixed at construction, so the right inset goes to position itemCount - 1 (a
        // count of 5 gives position 4), whatever the adapter size is later.
        if (parent.getChildLayoutPosition(view) == itemCount - 1) {
            outRect.right = spacing;
        }
    }
}
