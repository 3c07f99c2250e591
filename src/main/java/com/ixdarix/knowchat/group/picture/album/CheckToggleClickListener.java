/*
 * Click listener that toggles the host fragment's group list, then reports the click to the
 * Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CheckToggleClickListener implements View.OnClickListener {

    final AlbumBrowseFragment fragment;

    CheckToggleClickListener(AlbumBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.toggleGroupList();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
