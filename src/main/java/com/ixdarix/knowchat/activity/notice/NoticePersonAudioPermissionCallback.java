/*
 * Handles the record-audio permission result: when it is granted, the activity goes on to
 * sendMessageRequest, and when it is denied, a dialog explains the denial and offers a button that
 * leads to the app settings.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class NoticePersonAudioPermissionCallback extends BooleanSubscriber {

    final NoticePersonActivity activity;

    NoticePersonAudioPermissionCallback(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isGranted) {
        if (isGranted) {
            activity.sendMessageRequest();
        } else {
            // The settings button's listener reaches the activity through this callback's field.
            PermissionUtils.showMessageDialog(activity.appContext, R.string.kc_recordaudio_permission_denied, R.string.kc_goto_set, new NoticePersonAudioSettingsListener(this));
        }
    }

}
