/*
 * Consumer for the storage permission result. A grant opens the video picker. A denial shows a
 * dialog whose single button gets a GoToSettingsListener built from this callback.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.accompany.svideo.VideoPickActivity;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

class StoragePermissionCallback implements Consumer {

    final SVideoRecordActivity owner;

    StoragePermissionCallback(SVideoRecordActivity outer) {
        owner = outer;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The value must be a non-null Boolean, or the cast or the unboxing fails.
        handleStoragePermissionResult((Boolean) o);
    }

    public void handleStoragePermissionResult(Boolean value) {
        if (value) {
            VideoPickActivity.start(owner.context);
        } else {
            CommonDialogBuilder permissionDialog = new CommonDialogBuilder(owner.context).create();
            permissionDialog.setTitleText(owner.getString(R.string.kc_storage_permission_tips));
            permissionDialog.setSingleButton(owner.getString(R.string.kc_goto_set), new com.ixdarix.knowchat.activity.accompany.svideo.record.GoToSettingsListener(this)).show();
        }
    }
}
