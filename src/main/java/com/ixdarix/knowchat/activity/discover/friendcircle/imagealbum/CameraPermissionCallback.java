/*
 * Handles the boolean outcome of a permission request made for the all-photos activity. A grant
 * starts photo capture through the activity's result handler, and a denial shows the
 * permission-failure toast using the activity's context.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.PermissionHelper;
import com.ixdarix.knowchat.utils.ToastUtils;

class CameraPermissionCallback extends PermissionHelper.BooleanSubscriber {
    final DynamicShowAllPhotoActivity activity;

    CameraPermissionCallback(DynamicShowAllPhotoActivity dynamicShowAllPhotoActivity) {
        this.activity = dynamicShowAllPhotoActivity;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            this.activity.resultHandler.takePhoto();
        } else {
            ToastUtils.showToast(this.activity.context, R.string.kc_fail_request_permission);
        }
    }
}
