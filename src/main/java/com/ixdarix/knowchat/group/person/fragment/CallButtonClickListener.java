/*
 * Handles the call button on a person's home page. It chooses video permissions, the audio
 * permission or the notice flow from the loaded home info, and every path records the click for
 * analytics.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.ChatFormatHelper;
import com.ixdarix.knowchat.utils.ClickGuard;

class CallButtonClickListener implements View.OnClickListener {
    final PersonHomeFragment owner;

    CallButtonClickListener(PersonHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // A true result from ClickGuard.isNormalClick ends the handler here, with only the
        // tracking call made.
        if (ClickGuard.isNormalClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (owner.homeInfo == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }


        boolean isVideo = ChatFormatHelper.isAllow(owner.homeInfo.getVideoEnabled());
        boolean isAudio = ChatFormatHelper.isAllowAlt(owner.homeInfo.getAudioEnabled());

        // Video takes precedence: when both flags allow, only call permissions are requested. When
        // neither allows, bindNoticeClick runs instead.
        if (isVideo) {
            owner.reminderManager.requestCallPermissions();
        } else if (isAudio) {
            owner.reminderManager.requestAudioPermission();
        } else {
            owner.bindNoticeClick();
        }


        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
