/*
 * Click handler for one delete icon: passes the position captured when the cell was bound to the
 * adapter's delete listener, if one is set, then tracks the click.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PicDeleteClickListener implements android.view.View.OnClickListener {

    final com.ixdarix.knowchat.activity.accompany.nearby.SelectedPicAdapter adapter;
    /**
     * This is fixed at bind time; SelectedPicAdapter builds a new listener on every getView, so
     * after a redraw each icon carries its current index.
     */
    final int position;

    PicDeleteClickListener(SelectedPicAdapter selectedPicAdapter, int i) {
        this.adapter = selectedPicAdapter;
        this.position = i;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (this.adapter.onDeleteListener != null) {
            this.adapter.onDeleteListener.onDelete(this.position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
