/*
 * Each click inverts the flag stored in PrefsCache, then has the fragment re-run
 * handleAgreementRequired with the new value before the click is tracked.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.PrefsCache;

class ToggleLoginModeClickListener implements View.OnClickListener {
    final PasswordLoginFragment fragment;

    ToggleLoginModeClickListener(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The flag is read and then written back inverted, so two clicks return it to its starting
        // state.
        PrefsCache.setNFlag(!PrefsCache.isNFlagOn());
        fragment.handleAgreementRequired();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
