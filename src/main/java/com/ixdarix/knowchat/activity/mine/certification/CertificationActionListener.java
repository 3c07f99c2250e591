package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 权限说明对话框“开启”按钮监听器 (认证未通过页)
 */
class CertificationActionListener implements View.OnClickListener {
    final NotPassFragment fragment;

    CertificationActionListener(NotPassFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // The storage permission result arrives in PhotoPickPermissionConsumer.
        fragment.requestStoragePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
