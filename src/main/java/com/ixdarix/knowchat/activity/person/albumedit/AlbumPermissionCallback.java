/*
 * Receives the outcome of a storage permission request and either opens the gallery picker through
 * the activity's photo helper or shows the permission-failure toast.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.PermissionHelper;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 相册权限请求回调
 *
 */
class AlbumPermissionCallback extends PermissionHelper.BooleanSubscriber {

    final PersonEditPicsActivity activity;

    AlbumPermissionCallback(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        // Only a granted result reaches the picker; a denial leaves the album unchanged.
        if(success) {
            activity.photoHelper.pickFromGallery();
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_fail_request_permission);
        }
    }
}
