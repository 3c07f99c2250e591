/*
 * Empties the search box when the clear icon is tapped. SearchTextWatcher then sees empty text and
 * hides the icon again, and the click is reported for analytics.
 */
package com.ixdarix.knowchat.group.sound.search;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SearchClearClickListener implements View.OnClickListener {

    final SearchSongFragment fragment;

    SearchClearClickListener(SearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.searchInput.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
