/*
 * Runs SearchSongFragment.search when the search button is tapped, which checks the keyword and
 * sends the first search. The click is then reported to the Sensors Data helper.
 */
package com.ixdarix.knowchat.group.sound.search;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SearchButtonClickListener implements View.OnClickListener {

    final SearchSongFragment fragment;

    SearchButtonClickListener(SearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        fragment.search();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
