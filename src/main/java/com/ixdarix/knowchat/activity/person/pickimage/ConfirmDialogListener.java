/*
 * Click handler for the single button of the dialog that UploadResponseListener builds when a
 * photo may not be removed; it dismisses that dialog and logs the click.
 */
package com.ixdarix.knowchat.activity.person.pickimage;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class ConfirmDialogListener implements View.OnClickListener {
    final UploadResponseListener uploadListener;
    final CommonDialogBuilder dialog;
    ConfirmDialogListener(UploadResponseListener uploadListener, CommonDialogBuilder dialog)
    {
        this.uploadListener = uploadListener;
        this.dialog = dialog;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Closing the dialog ends this flow; nothing on this path deletes an image or re-enables
        // any view.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
