/*
 * Handles the user agreement hint tap in UserDealDialog. The caller's listener runs if one was
 * given and the click is tracked, while the dialog stays open so the user can still agree or
 * disagree.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class UserDealClickWrapper implements View.OnClickListener {
    
    final UserDealDialog welcomeDialog;
    final View.OnClickListener clickListener;
    
    UserDealClickWrapper(UserDealDialog welcomeDialog, View.OnClickListener clickListener) {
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
