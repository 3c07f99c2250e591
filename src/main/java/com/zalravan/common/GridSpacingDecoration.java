/*
 * Item offsets for a two-column RecyclerView grid. The parity of the layout position picks the
 * column, and the last row gets edgeSpacing below it instead of half spacing.
 */
package com.zalravan.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int edgeSpacing;

    public GridSpacingDecoration(int spacing, int edgeSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        // Even positions get a right inset and odd positions a left one, so the columns sit
        // 2×spacing apart. A position of -1 gets no side inset.
        int mod = position % 2;
        if (mod == 1) {
            outRect.left = spacing;
        } else if (mod == 0) {
            outRect.right = spacing;
        }
        outRect.top = spacing / 2;
        outRect.bottom = spacing / 2;
        // Adjacent rows each give spacing/2, so rows sit spacing apart. With 6 items, positions 4
        // and 5 form the last row; with 5 items, only position 4 does.
        if (itemCount % 2 == 0) {
            if (position == itemCount - 1 || position == itemCount - 2) {
                outRect.bottom = edgeSpacing;
            }
        } else {
            if (position == itemCount - 1) {
                outRect.bottom = edgeSpacing;
            }
        }
    }
}
