/*
 * Records in encrypted preferences that one of four charge-level choices was clicked, then reports
 * the click for analytics. The preference key is picked from the checked flag and the level fixed
 * at construction.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.common.session.PreferenceHelper;

class ChargeTypeClickListener implements View.OnClickListener {
    final SetupActivity activity;
    final boolean checked;
    final int level;

    ChargeTypeClickListener(SetupActivity activity, boolean checked, int level) {
        this.activity = activity;
        this.checked = checked;
        this.level = level;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each checked/level pair sets its own key to true, e.g. checked=false with level=2 sets
        // uncheckedLevel2Key. A level other than 1 or 2 writes nothing. These keys are only ever
        // set to true here.
        if (checked && level == 1) {
            PreferenceHelper.EncryptedPrefs.putBoolean(AppConstants.ConfigKeys.checkedLevel1Key, true);
        } else if (checked && level == 2) {
            PreferenceHelper.EncryptedPrefs.putBoolean(AppConstants.ConfigKeys.checkedLevel2Key, true);
        } else if (!checked && level == 1) {
            PreferenceHelper.EncryptedPrefs.putBoolean(AppConstants.ConfigKeys.uncheckedLevel1Key, true);
        } else if (!checked && level == 2) {
            PreferenceHelper.EncryptedPrefs.putBoolean(AppConstants.ConfigKeys.uncheckedLevel2Key, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
