/*
 * Empties the phone number field and puts the cursor back in it when the clear control is clicked,
 * then logs the click.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ClearTextClickListener implements View.OnClickListener {
    final PasswordLoginFragment fragment;

    ClearTextClickListener(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Setting empty text notifies any text watchers on the field of the change.
        fragment.phoneInput.setText("");
        fragment.phoneInput.requestFocus();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
