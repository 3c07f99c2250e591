/*
 * Item offsets for a two-column list that may have BaseQuickAdapter header views: headers get a
 * small top margin and wide side margins, and each item gets margins chosen by its column so the
 * outer edges are wider than the gap between columns.
 */
package com.ixdarix.knowchat.activity.provide;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private  int spacing;
    private BaseQuickAdapter adapter;

    /**
     *
     * @param spacing 无单位的值 间距=spacing单位
     * @param adapter 用于获取头部数量
     */
    public SpaceItemDecoration(int spacing, BaseQuickAdapter adapter) {
        this.spacing = spacing;
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (adapter==null){
            throw new NullPointerException("Adapter is Null Object");
        }
        // Positions below the header count are headers; a view whose position is -1 also takes
        // this path.
        if (parent.getChildAdapterPosition( view )<adapter.getHeaderLayoutCount()){
            outRect.top=spacing*5;
            outRect.left=spacing*15;
            outRect.right=spacing*15;
            return;
        }
        outRect.top = spacing * 12;
        // Example with one header and spacing 2: position 1 is index 0, the left column, with left
        // 30 and right 12; position 2 is the right column with 12 and 30, so columns sit 24 apart
        // and 30 from each edge.
        switch ((parent.getChildAdapterPosition( view )-adapter.getHeaderLayoutCount()) % 2) {
            // aligning the left column
            case 0:
                outRect.left = spacing*15;
                outRect.right = spacing * 6;
                break;

            // aligning the right column
            case 1:
                outRect.left = spacing * 6;
                outRect.right = spacing*15;
                break;

        }
    }
}
