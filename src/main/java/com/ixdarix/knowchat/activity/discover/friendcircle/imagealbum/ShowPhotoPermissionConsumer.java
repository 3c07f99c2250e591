/*
 * RxJava consumer for the camera permission result in the single-photo activity. A grant starts
 * capture through the activity's result handler. A denial opens a settings dialog whose two
 * buttons are the open-settings and permission-denied listeners.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

import io.reactivex.functions.Consumer;

class ShowPhotoPermissionConsumer implements Consumer {
    final DynamicShowPhotoActivity activity;

    ShowPhotoPermissionConsumer(DynamicShowPhotoActivity dynamicShowPhotoActivity) {
        this.activity = dynamicShowPhotoActivity;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The emitted value must be a Boolean. Any other type throws a ClassCastException here,
        // and a null one fails when it is unboxed in handlePermission.
        handlePermission((Boolean) o);
    }

    public void handlePermission(Boolean bool) throws Exception {
        if (bool) {
            this.activity.resultHandler.takePhoto();
            return;
        } else {
            PermissionUtils.showSettingsDialog(activity.context,
                    activity.getString(R.string.kc_camera_permisson_tips),
                    new OpenSettingsClickListener(this),
                    new PermissionDeniedClickListener(this));
        }
    }
}
