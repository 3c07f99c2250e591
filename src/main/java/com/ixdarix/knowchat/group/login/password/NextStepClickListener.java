/*
 * Forwards a click from the fragment to PasswordLoginActivity.navigateToVerification and then
 * tracks the click.
 */
package com.ixdarix.knowchat.group.login.password;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class NextStepClickListener implements View.OnClickListener {
    final PasswordLoginFragment fragment;

    NextStepClickListener(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        // If the fragment is detached or hosted by another activity type, only the analytics call
        // runs.
        if (activity != null && activity instanceof PasswordLoginActivity) {
            PasswordLoginActivity activityRef = (PasswordLoginActivity) activity;
            activityRef.navigateToVerification();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
