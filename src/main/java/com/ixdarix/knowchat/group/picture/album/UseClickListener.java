/*
 * Click listener for the single-select use button. It returns the fragment's current selection to
 * the caller, or shows a toast when nothing is selected.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class UseClickListener implements View.OnClickListener {

    final AlbumSingleSelectFragment fragment;

    UseClickListener(AlbumSingleSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Reads the fragment's package-private selectedImage. finishWithImage returns nothing
        // while the fragment has no Activity.
        if (fragment.selectedImage == null) {
            fragment.showTextToast("请选择照片");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        //点击使用 返回图片
        fragment.finishWithImage(fragment.selectedImage);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
