/*
 * Adds spacing around RecyclerView items in multiples of a base spacing for a two-column layout
 * whose BaseQuickAdapter may have header views.
 */
package com.ixdarix.knowchat.activity.provide;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * recyclerview item装饰
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private BaseQuickAdapter adapter;

    public GridSpacingItemDecoration(int spacing, BaseQuickAdapter adapter) {
        this.spacing = spacing;
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (adapter == null) {
            throw new NullPointerException("Adapter is Null Object");
        }
        // Header rows get wide equal side margins of 12 units and a top gap of 5 units.
        if (parent.getChildAdapterPosition(view) < adapter.getHeaderLayoutCount()) {
            outRect.top = spacing * 5;
            outRect.left = spacing * 12;
            outRect.right = spacing * 12;
            return;
        }
        outRect.top = spacing * 5;
        // The index after the headers picks the column. For example, with spacing 2 and one
        // header, position 1 gives index 0, so left is 24 and right is 4. Position 2 gives index
        // 1, so left is 4 and right is 24. A negative result matches neither case, so only the top
        // is set.
        switch ((parent.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount()) % 2) {
            case 0: //左
                outRect.left = spacing * 12;
                outRect.right = spacing * 2;
                break;
            case 1:  //右
                outRect.left = spacing * 2;
                outRect.right = spacing * 12;
                break;
        }
    }

}
