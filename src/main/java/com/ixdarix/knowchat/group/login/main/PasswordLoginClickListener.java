/*
 * Opens the password login page, carrying over the text in the phone field, and reports the click.
 */
package com.ixdarix.knowchat.group.login.main;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.PhoneNumberHelper;
import com.ixdarix.knowchat.group.login.password.PasswordLoginActivity;

class PasswordLoginClickListener implements View.OnClickListener {

    final MainLoginFragment view;

    PasswordLoginClickListener(MainLoginFragment view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String phoneNumber = view.phoneInput.getText().toString();
        Intent intent = new Intent(view.getActivity(), PasswordLoginActivity.class);
        // The number is sent under the key PhoneNumberHelper.DEFAULT_REGION, so the receiving page
        // must read that same key; the text is passed as-is, even when empty.
        intent.putExtra(PhoneNumberHelper.DEFAULT_REGION, phoneNumber);
        view.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
