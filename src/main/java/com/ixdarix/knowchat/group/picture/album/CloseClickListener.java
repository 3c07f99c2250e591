/*
 * Click listener that finishes the Activity hosting the album fragment, then reports the click to
 * the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CloseClickListener implements View.OnClickListener {

    final AlbumBrowseFragment fragment;

    CloseClickListener(AlbumBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
