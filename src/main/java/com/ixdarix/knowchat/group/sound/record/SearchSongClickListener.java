/*
 * Opens the song search screen for a result tagged REQUEST_SEARCH_SONG, then reports the click to
 * analytics. SoundRecordActivity.onActivityResult reads the chosen song from that result and
 * passes it to the record fragment.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.group.sound.search.SearchSongActivity;

// 搜索
class SearchSongClickListener implements View.OnClickListener {


    final SoundRecordActivity activity;

    SearchSongClickListener(SoundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //搜索
        Intent intent = new Intent(activity, SearchSongActivity.class);
        // The request code must match the one checked in onActivityResult, or the chosen song is
        // ignored.
        activity.startActivityForResult(intent, SoundRecordActivity.REQUEST_SEARCH_SONG);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
