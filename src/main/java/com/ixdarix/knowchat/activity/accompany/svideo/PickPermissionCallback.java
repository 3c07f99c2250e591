/*
 * Handles the storage permission result requested for SVideoReleaseActivity. When permission is
 * granted, it opens VideoPickActivity to browse local videos. When it is denied, it shows a dialog
 * whose single button opens app settings through PickSettingsClickListener.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

class PickPermissionCallback implements Consumer {
    final SVideoReleaseActivity activity;

    PickPermissionCallback(SVideoReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        // A non-Boolean emission fails this cast, and a null fails on unboxing in
        // onPermissionResult.
        onPermissionResult((Boolean) o);
    }

    public void onPermissionResult(Boolean aBoolean) {
        if (aBoolean) {
            VideoPickActivity.start(activity.context);
        } else {
            // 不允许权限，暂不能浏览本地视频文件。
            CommonDialogBuilder dialog = new CommonDialogBuilder(activity.context).create();
            dialog.setTitleText(activity.getString(R.string.kc_storage_permission_tips));
            dialog.setSingleButton(activity.getString(R.string.kc_goto_set),
                    new PickSettingsClickListener(this)
            ).show();
        }
    }
}
