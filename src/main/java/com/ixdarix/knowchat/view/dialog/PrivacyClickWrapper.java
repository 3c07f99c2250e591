/*
 * Handles the privacy hint tap in UserDealDialog. The caller's listener runs if one was given and
 * the click is tracked, but unlike the agree and disagree wrappers, it leaves the dialog open.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PrivacyClickWrapper implements View.OnClickListener {
    
    final UserDealDialog welcomeDialog;
    final View.OnClickListener clickListener;
    
    PrivacyClickWrapper(UserDealDialog welcomeDialog, View.OnClickListener clickListener) {
        this.welcomeDialog = welcomeDialog;
        this.clickListener = clickListener;
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
