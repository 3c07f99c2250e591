/*
 * Toggles an UnfoldMenu on each click: it flips isOpen, expands or collapses to match the new
 * value, then reports the click to analytics.
 */
package com.ixdarix.knowchat.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class UnfoldMenuClickListener implements View.OnClickListener {
    final UnfoldMenu menu;

    UnfoldMenuClickListener(UnfoldMenu unfoldMenu) {
        this.menu = unfoldMenu;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Flipped before the call, so the flag already holds the new state when expand or collapse
        // runs.
        this.menu.isOpen = !this.menu.isOpen;
        if (this.menu.isOpen) {
            this.menu.expand();
        } else {
            this.menu.collapse();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
