/*
 * Closes the whole search screen by finishing the host activity when the back icon is tapped, then
 * reports the click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.group.sound.search;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener {

    final SearchSongFragment fragment;

    BackClickListener(SearchSongFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        fragment.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
