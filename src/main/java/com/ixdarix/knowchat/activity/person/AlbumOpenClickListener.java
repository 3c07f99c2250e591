/*
 * Opens the album editor when the bound view on the profile edit screen is tapped.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.person.albumedit.PersonEditPicsActivity;

class AlbumOpenClickListener implements View.OnClickListener {
    final PersonInfoEditActivity activity;

    AlbumOpenClickListener(PersonInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The editor is started for result with request code 1, so its outcome returns to this
        // activity's onActivityResult under that code.
        PersonEditPicsActivity.launch(activity, 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
