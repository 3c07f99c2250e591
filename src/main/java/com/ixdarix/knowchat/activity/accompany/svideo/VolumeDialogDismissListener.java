/*
 * Closes the volume dialog when its confirm view is clicked, then reports the click to the
 * analytics auto-track helper. The chosen values were already delivered as each bar was released.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class VolumeDialogDismissListener implements View.OnClickListener
{
    final VolumeDialog dialog;

    VolumeDialogDismissListener(VolumeDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
