/*
 * Handles the disagree tap of UserDealDialog in the same way as the agree tap. The caller's
 * listener runs first, if one was given, and then the dialog is dismissed and the click tracked.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DisagreeClickWrapper implements View.OnClickListener {
    
    final UserDealDialog welcomeDialog;
    final View.OnClickListener clickListener;
    
    DisagreeClickWrapper(UserDealDialog welcomeDialog, View.OnClickListener clickListener) {
        this.welcomeDialog = welcomeDialog;
        this.clickListener = clickListener;
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (clickListener != null) {
            // The caller's code runs while the dialog is still showing; the dismissal and its
            // onDismiss callback come only after that code returns.
            clickListener.onClick(view);
        }
        
        welcomeDialog.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
