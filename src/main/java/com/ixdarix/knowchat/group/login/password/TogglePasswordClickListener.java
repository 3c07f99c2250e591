/*
 * A click on the attached view calls the fragment's doLogin and then records the click with the
 * analytics tracker; the listener holds no state besides the fragment.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TogglePasswordClickListener implements View.OnClickListener {
    final PasswordLoginFragment fragment;

    TogglePasswordClickListener(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.doLogin();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
