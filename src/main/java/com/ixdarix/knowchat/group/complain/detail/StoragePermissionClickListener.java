/*
 * Click listener on the detail screen that starts the storage permission request in the fragment
 * and then reports the click to the Sensors Data auto-track helper; the request's outcome goes to
 * AlbumPermissionCallback.
 */
package com.ixdarix.knowchat.group.complain.detail;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 详细举报页面的点击事件
 */
class StoragePermissionClickListener implements View.OnClickListener {

    final ComplainDetailFragment fragment;

    StoragePermissionClickListener(ComplainDetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.requestStoragePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
