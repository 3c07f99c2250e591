/*
 * Receives a permission result for the profile screen. A grant starts the photo picker's camera
 * capture; a refusal shows the permission-failure toast.
 */
package com.ixdarix.knowchat.activity.person;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.PermissionHelper;
import com.ixdarix.knowchat.utils.ToastUtils;

class PersonInfoPermissionCallback extends PermissionHelper.BooleanSubscriber {
    final PersonInfoEditActivity activity;

    PersonInfoPermissionCallback(PersonInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isGranted) {
        if (isGranted) {
            activity.photoPicker.takePhoto();
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_fail_request_permission);
        }
    }
}
