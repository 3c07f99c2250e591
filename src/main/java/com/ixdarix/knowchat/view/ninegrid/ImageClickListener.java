/*
 * Click handler tied to one cell of a NineGridView. A tap passes the grid's context, the grid, the
 * cell's position and the adapter's current image list to the adapter's onItemClick, then reports
 * the click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.view.ninegrid;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 图片点击事件
 */
class ImageClickListener implements View.OnClickListener {

    final NineGridView gridView;//组合九宫格
    final int position;

    ImageClickListener(NineGridView gridView, int position) {
        this.gridView = gridView;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The image list is read from the adapter when the click happens, so an earlier setImages
        // is already included.
        gridView.adapter.onItemClick(gridView.getContext(), gridView, position, gridView.adapter.getImages());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
