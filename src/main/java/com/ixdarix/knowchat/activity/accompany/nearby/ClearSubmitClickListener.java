/*
 * On click, empties the shared static list of selected photos, finishes the activity and then
 * reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;

class ClearSubmitClickListener implements android.view.View.OnClickListener {

    final DynamicReleaseActivity activity;

    ClearSubmitClickListener(DynamicReleaseActivity dynamicReleaseActivity) {
        this.activity = dynamicReleaseActivity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // This runs first, while the activity is still alive, because the static list would
        // otherwise keep these photos for the next screen that reads it.
        DynamicChangeNotifier.selectedPhotos.clear();
        EncryptedPrefs.contains("DynamicInput");
        EncryptedPrefs.contains("DynamicPicsList");
        EncryptedPrefs.contains("DynamicPicsIDList");
        // finish() only asks for the activity to close, so the tracking call below still runs
        // during this same click.
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
