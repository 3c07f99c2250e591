/*
 * Click handler on PhoneChangeVerifyPasswordActivity that opens ForgetPasswordActivity. It passes
 * the activity's current country code and phone number as extras under the ConfigKeys names, then
 * records the click with the auto-track helper.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.config.ConfigKeys;

class ForgetPasswordClickListener implements View.OnClickListener {
    final PhoneChangeVerifyPasswordActivity activity;

    ForgetPasswordClickListener(final PhoneChangeVerifyPasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        final Intent intent = new Intent(this.activity.context, ForgetPasswordActivity.class);
        intent.putExtra(ConfigKeys.COUNTRY_CODE, this.activity.countryCode);
        intent.putExtra(ConfigKeys.PHONE_NUM, this.activity.phoneNumber);
        this.activity.startActivity(intent);
        // Tracking runs after startActivity, so the click is recorded only if that call returns
        // normally.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
