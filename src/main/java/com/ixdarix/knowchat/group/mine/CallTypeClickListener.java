/*
 * Records in encrypted preferences that one of four first-time price prompts has been seen, chosen
 * by the isVideo flag and the callType fixed at construction. It then reports the click to Sensors
 * analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;

class CallTypeClickListener implements View.OnClickListener{

    final MineFragment fragment;
    final boolean isVideo;
    final int callType;

    CallTypeClickListener(MineFragment fragment, boolean isVideo, int callType) {
        this.fragment = fragment;
        this.isVideo = isVideo;
        this.callType = callType;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // isVideo true writes a FIRST_OPEN key and false writes a FIRST_CLOSE key; callType 1
        // picks the AUDIO key and 2 the VIDEO key. For example, isVideo false with callType 2 sets
        // FIRST_CLOSE_VIDEO_PRICE, and any other callType writes nothing.
        if (isVideo && callType == 1) {
            PreferenceHelper.EncryptedPrefs.putBoolean(ConfigKeys.FIRST_OPEN_AUDIO_PRICE, true);
        } else if (isVideo && callType == 2) {
            PreferenceHelper.EncryptedPrefs.putBoolean(ConfigKeys.FIRST_OPEN_VIDEO_PRICE, true);
        } else if (!isVideo && callType == 1) {
            PreferenceHelper.EncryptedPrefs.putBoolean(ConfigKeys.FIRST_CLOSE_AUDIO_PRICE, true);
        } else if (!isVideo && callType == 2) {
            PreferenceHelper.EncryptedPrefs.putBoolean(ConfigKeys.FIRST_CLOSE_VIDEO_PRICE, true);
        }
        // Tracking runs on every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
