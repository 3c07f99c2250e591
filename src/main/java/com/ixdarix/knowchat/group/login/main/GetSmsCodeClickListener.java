/*
 * Checks the typed phone number and, if it passes, records the registration type and opens the SMS
 * code page in code-login mode, with the hosting activity waiting for its result.
 */
package com.ixdarix.knowchat.group.login.main;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.LoginConstants;
import com.ixdarix.knowchat.group.sms.code.SmsCodeActivity;
import com.ixdarix.knowchat.utils.FormValidator;

class GetSmsCodeClickListener implements View.OnClickListener {

    final MainLoginFragment view;

    GetSmsCodeClickListener(MainLoginFragment view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String phoneNumber = view.phoneInput.getText().toString();
        // On invalid input no page opens; only the click is tracked.
        if (FormValidator.validatePhone(view.getActivity(), phoneNumber)) {
            //埋点采集验证码
            AnalyticsTracker.trackRegisterType("验证码");
            // 进入验证码页面
            Intent intent = new Intent(view.getActivity(), SmsCodeActivity.class);
            intent.putExtra(LoginConstants.KEY_LOGIN_SOURCE, phoneNumber);
            intent.putExtra("key_sms_code_type", "source_code_login");
            // Started from the activity rather than the fragment, so the result for request code
            // 256 is delivered to the activity's onActivityResult.
            view.getActivity().startActivityForResult(intent, 256);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
