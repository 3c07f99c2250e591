package com.zalravan.common;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Runs after a share target is chosen. The share goes ahead only if both storage permissions are
 * held; otherwise the permission dialog is shown.
 */
class SharePermissionListener implements RedPacketShareFragment.ShareCallback {
    final RedPacketActivity activity;

    SharePermissionListener(RedPacketActivity redpacketactivity) {
        activity = redpacketactivity;
    }

    @Override
    public void onShareMediaSelected(SHARE_MEDIA sharemedia) {
        // Stored before the check so share, now or after permission is granted, knows which
        // media to use.
        activity.shareMedia = sharemedia;
        if(activity.permissionHelper.isGranted("android.permission.READ_EXTERNAL_STORAGE") && activity.permissionHelper.isGranted("android.permission.WRITE_EXTERNAL_STORAGE"))
            activity.share();
        else
            activity.showStoragePermissionDialog();
    }
}
