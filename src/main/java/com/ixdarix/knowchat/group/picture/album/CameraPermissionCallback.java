/*
 * Receives the camera permission result. When permission is granted, it starts the fragment's
 * photo capture. Otherwise it shows a confirm dialog that offers cancel or a jump to the app
 * settings.
 */
package com.ixdarix.knowchat.group.picture.album;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * 相机的权限监听
 */
class CameraPermissionCallback extends BooleanSubscriber {

    final AlbumBrowseFragment fragment;

    CameraPermissionCallback(AlbumBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            fragment.imagePicker.takePhoto();
        } else {
            PermissionUtils.showConfirmDialog(fragment.getActivity(), R.string.kc_camera_permisson_tips,
                    R.string.kc_cancel, new PermissionCancelClickListener(this), R.string.kc_goto_set, new GoToSettingsClickListener(this));
        }
    }
}
