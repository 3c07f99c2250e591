/*
 * Button of a dialog shown by the acquire fragment. A click starts the photo certification screen
 * from the fragment's context, then dismisses the dialog it was given, and finally reports the
 * click to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.certification.PhotoCertificationActivity;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * Click listener for photo certification in the acquire fragment.
 */
class PhotoCertifyClickListener implements View.OnClickListener {
    final AcquireFragment fragment;
    /**
     * The dialog whose button this listener serves, held so that onClick can dismiss it.
     */
    final CommonDialogBuilder dialog;

    PhotoCertifyClickListener(AcquireFragment fragment, CommonDialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.context.startActivity(new Intent(fragment.context, PhotoCertificationActivity.class));
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
