/*
 * Receives the outcome of a camera permission request and either starts a photo capture through
 * the activity's photo helper or shows the permission-failure toast.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.PermissionHelper;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 拍照权限请求回调
 *
 */
class CameraPermissionCallback extends PermissionHelper.BooleanSubscriber {

    final PersonEditPicsActivity activity;

    CameraPermissionCallback(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        // A denied request only shows the toast and leaves the album unchanged.
        if(success) {
            activity.photoHelper.takePhoto();
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_fail_request_permission);
        }
    }
}
