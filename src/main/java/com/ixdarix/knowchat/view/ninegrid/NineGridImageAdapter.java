/*
 * Concrete nine-grid adapter that turns the base click hook into a callback. When a cell is
 * tapped, it passes the adapter, the grid and the position to an optional OnItemClickListener2.
 */
package com.ixdarix.knowchat.view.ninegrid;

import android.content.Context;

import java.util.ArrayList;

public class NineGridImageAdapter extends NineGridAdapter {

    private OnItemClickListener2 listener;

    public NineGridImageAdapter(Context context, ArrayList<String> imageUrls) {
        super(context, imageUrls);
    }

    @Override
    protected void onItemClick(Context context, NineGridView gridView, int currentPostion, ArrayList<String> imageUrls) {
        super.onItemClick(context, gridView, currentPostion, imageUrls);

        // If no listener is set, taps do nothing. Only the last listener passed to
        // setOnItemClickListener is called.
        if (listener != null) {
            // The URL list is not passed along; the listener can get it from the adapter through
            // getImages.
            listener.onItemClick(this, gridView, currentPostion);
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener2 {
        /**
         * @param adapter     组合九宫格adapter
         * @param nineGridView 组合九宫格
         * @param currentPosition 当前ItemView的索引
         */
        void onItemClick(NineGridAdapter adapter, NineGridView nineGridView, int currentPosition);
    }
}
