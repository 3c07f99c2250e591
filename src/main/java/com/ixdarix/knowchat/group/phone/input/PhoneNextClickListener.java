/*
 * Click handler for the phone screen's next button. It reads the typed number and validates it
 * with FormValidator. If the number is valid, it opens SmsCodeActivity with the number and a
 * reset-password source, then closes the current activity.
 */
package com.ixdarix.knowchat.group.phone.input;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.LoginConstants;
import com.ixdarix.knowchat.group.sms.code.SmsCodeActivity;
import com.ixdarix.knowchat.utils.FormValidator;

/**
 * 手机号的下一步点击事件
 */
class PhoneNextClickListener implements View.OnClickListener {

    final InputPhoneFragment fragment;

    PhoneNextClickListener(InputPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        EditText inputText = fragment.inputView.getEtInput();
        String phone = inputText.getText().toString();
        // On an invalid number nothing is launched; the analytics click is still recorded before
        // returning, just as on the success path.
        if (!FormValidator.validatePhone(fragment.getActivity(), phone)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), SmsCodeActivity.class);
        intent.putExtra("key_sms_code_type", "source_reset_password");
        intent.putExtra(LoginConstants.KEY_LOGIN_SOURCE, phone);
        fragment.startActivity(intent);
        // Finishing here removes the phone screen, so pressing back from the code screen does not
        // return to it.
        fragment.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
