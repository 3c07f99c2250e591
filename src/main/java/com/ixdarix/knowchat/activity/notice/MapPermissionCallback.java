/*
 * Result handler for the location permission request. When permission is granted, it starts
 * MapLocationPickActivity for a result with the person id and request code 106; when it is denied,
 * it shows a failure toast.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class MapPermissionCallback extends BooleanSubscriber {
    private final NoticePersonActivity activity;

    MapPermissionCallback(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean pass) {
        if (pass) {
            MapLocationPickActivity.startForResult(this.activity, this.activity.personId, 106);
        } else {
            ToastUtils.showToast(this.activity, R.string.kc_fail_request_permission);
        }
    }
}
