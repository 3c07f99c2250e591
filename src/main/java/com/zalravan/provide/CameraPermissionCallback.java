/*
 * Receives a camera-permission result as an RxJava consumer and branches on it. A granted result
 * has the activity start its call report; a denied one shows a message dialog whose button opens
 * app settings through CameraDeniedRetryClickListener.
 */
package com.zalravan.provide;

import com.ixdarix.meeu.R;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

import io.reactivex.functions.Consumer;

class CameraPermissionCallback implements Consumer<Boolean> {
    final NimIncomingReceivedActivity activity;

    CameraPermissionCallback(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean p) throws Exception {
        handleCameraPermission(p);
    }

    public void handleCameraPermission(Boolean p) throws Exception {
        if (p) {
            activity.reportCallStart();
        } else {
            // Passing this lets the dialog button reach the activity's context later.
            PermissionUtils.showMessageDialog(activity.context, R.string.kc_camera_permission_denied, R.string.kc_goto_set, new CameraDeniedRetryClickListener(this));
        }
    }
}
