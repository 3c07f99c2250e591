/*
 * Handles the camera permission result: when it is granted, the activity moves on to the
 * record-audio request, so camera is asked before audio.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class NoticePersonCameraPermissionCallback extends BooleanSubscriber {

    final NoticePersonActivity activity;

    NoticePersonCameraPermissionCallback(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isGranted) {
        if (isGranted) {
            activity.requestRecordPermission();
        } else {
            // On denial, the first button continues to the audio request without the camera and
            // the second opens the app settings.
            PermissionUtils.showConfirmDialog(activity.appContext, R.string.kc_camera_permission_denied, R.string.kc_continue_call, new NoticePersonCameraRetryListener(this), R.string.kc_goto_set, new NoticePersonPermissionSettingsListener(this));
        }
    }

}
