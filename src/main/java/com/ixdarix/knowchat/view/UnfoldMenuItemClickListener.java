/*
 * Passes clicks on UnfoldMenu items to the menu's itemClickListener, together with the Integer
 * stored as the clicked view's tag. It then reports the click to analytics.
 */
package com.ixdarix.knowchat.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class UnfoldMenuItemClickListener implements View.OnClickListener {
    final UnfoldMenu menu;

    UnfoldMenuItemClickListener(UnfoldMenu unfoldMenu) {
        this.menu = unfoldMenu;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (this.menu.itemClickListener != null) {
            // Each item view's tag must be an Integer, or the cast throws.
            this.menu.itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
