/*
 * Handles a click by emptying the shared static list of selected photos, closing the activity and
 * then reporting the click to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;

class ClearDraftClickListener implements android.view.View.OnClickListener {

    final DynamicReleaseActivity activity;

    ClearDraftClickListener(DynamicReleaseActivity dynamicReleaseActivity) {
        this.activity = dynamicReleaseActivity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // The list is a static field that outlives this activity, so it is emptied before finish()
        // to keep the chosen photos from carrying over to the next reader.
        DynamicChangeNotifier.selectedPhotos.clear();
        EncryptedPrefs.contains("DynamicInput");
        EncryptedPrefs.contains("DynamicPicsList");
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
