/*
 * Click listener for the multi-select next step. With no images selected, it shows a toast and
 * stops; otherwise it slides the group list in.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

//多选 未选择照片时提示, 否则继续
class NextClickListener implements View.OnClickListener {

    final MultiImageSelectFragment fragment;

    NextClickListener(MultiImageSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tracking is reported on both paths, so each click is counted exactly once.
        if (fragment.selectedImages.size() <= 0) {
            fragment.showTextToast("请选择照片");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        fragment.slideGroupListIn();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
