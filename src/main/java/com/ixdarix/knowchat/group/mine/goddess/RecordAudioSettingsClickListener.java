/*
 * Settings button of the microphone-denied dialog: it calls openAppSettings with the fragment's
 * context, read through the owning callback, then reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.AppSettingsUtils;


class RecordAudioSettingsClickListener implements View.OnClickListener {

    final RecordAudioPermissionCallback callback;

    RecordAudioSettingsClickListener(RecordAudioPermissionCallback recordAudioPermissionCallback) {
        this.callback = recordAudioPermissionCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Nothing here resumes the call; the chain starts again only from a new call tap.
        AppSettingsUtils.PermissionUtils.openAppSettings(callback.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
