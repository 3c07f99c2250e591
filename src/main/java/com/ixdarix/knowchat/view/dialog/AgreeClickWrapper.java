/*
 * Handles the agree tap of UserDealDialog. It runs the caller's listener if one was given, then
 * dismisses the dialog, then reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AgreeClickWrapper implements View.OnClickListener {
    
    final UserDealDialog welcomeDialog;
    final View.OnClickListener clickListener;
    
    AgreeClickWrapper(UserDealDialog welcomeDialog, View.OnClickListener clickListener) {
        this.welcomeDialog = welcomeDialog;
        this.clickListener = clickListener;
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        
        // The dialog field is set by create(), which also finds the view this wrapper is installed
        // on, so it is non-null when this runs.
        welcomeDialog.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
