/*
 * Receives the outcome of a permission request. If it is granted, opens
 * DynamicShowAllPhotoActivity for a result under request code 3 and passes how many photos are
 * already selected; if it is refused, shows a permission-failure toast.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.content.Intent;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum.DynamicShowAllPhotoActivity;
import com.ixdarix.knowchat.utils.ToastUtils;

class PhotoPermissionCallback extends com.ixdarix.knowchat.common.callback.BooleanSubscriber {

    final DynamicReleaseActivity activity;

    PhotoPermissionCallback(DynamicReleaseActivity dynamicReleaseActivity) {
        this.activity = dynamicReleaseActivity;
    }

    @Override
    public void onResult(boolean z) {
        if (z) {
            Intent intent = new Intent(this.activity.context, DynamicShowAllPhotoActivity.class);
            // selectSize is the current size of the shared static list, for example 4 when four
            // photos are already chosen.
            intent.putExtra("selectSize", DynamicChangeNotifier.selectedPhotos.size());
            // The result comes back to the activity's onActivityResult under request code 3.
            this.activity.startActivityForResult(intent, 3);
            return;
        }
        ToastUtils.showToast(this.activity.context, R.string.kc_fail_request_permission);
    }
}
