/*
 * Result handler for the storage permission request. When permission is granted, it opens the
 * single-picture album picker from the activity. When it is denied, a confirm dialog appears whose
 * cancel and settings buttons are PermissionCancelClickListener and
 * PermissionSettingsClickListener, and each is given this callback.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.group.picture.album.AlbumNavigator;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * 存储权限回调
 */
class StoragePermissionCallback extends BooleanSubscriber {
    final NoticePersonActivity activity;

    StoragePermissionCallback(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean pass) {
        if (pass) {
            AlbumNavigator.openSinglePicker(this.activity);
        } else {
            // 权限被拒绝，弹窗提示用户前往权限设置
            PermissionUtils.showConfirmDialog(this.activity.appContext, R.string.kc_storage_permission_tips,
                    R.string.kc_cancel, new PermissionCancelClickListener(this),
                    R.string.kc_goto_set, new PermissionSettingsClickListener(this));
        }
    }
}
