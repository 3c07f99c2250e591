/*
 * Handles the server reply to a phone-exists check made from PhoneBindActivity. When the check
 * succeeds and the number is not registered, it opens AuthCodeActivity. The intent carries a
 * numeric FromPage code derived from the activity's fromPage string, plus the country code and the
 * phone number captured at construction. A registered number, a failure flag or an unparseable
 * reply each produce a toast or a server-busy notice instead. The progress ring is hidden after
 * every handled reply.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.net.PhoneExistRequest;
import com.ixdarix.knowchat.entity.net.PhoneExistResponse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class PhoneBindResponseListener implements Response.Listener {
    final PhoneBindActivity activity;
    final PhoneExistRequest entity;
    private final String phoneNumber;

    PhoneBindResponseListener(final PhoneBindActivity activity, final PhoneExistRequest entity) {
        this.activity = activity;
        this.entity = entity;
        this.phoneNumber = activity.phoneNumberEdit.getText().toString();
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        final PhoneExistResponse phoneExistResponse = PhoneExistResponse.parse(response);
        if (phoneExistResponse != null) {
            final String returnFlag = phoneExistResponse.returnFlag;
            // The error text is extracted up front, although only the failure branch shows it.
            final String returnText = StringUtils.extractErrorMessage(phoneExistResponse.returnText);
            if (returnFlag.startsWith("#SUCCESS#")) {
                // Only the exact value "None" means the number is free; any other value, including
                // null, is treated as already bound.
                if ("None".equals(phoneExistResponse.phoneNumberExist)) {
                    final Intent intent = new Intent(this.activity.context, AuthCodeActivity.class);
                    // "Bind" maps to 101 and "ChangeBind" to 102; any other fromPage leaves the
                    // FromPage extra unset on the intent.
                    if ("Bind".equals(this.activity.fromPage)) {
                        intent.putExtra("FromPage", 101);
                    } else if ("ChangeBind".equals(this.activity.fromPage)) {
                        intent.putExtra("FromPage", 102);
                    }
                    intent.putExtra(ConfigKeys.COUNTRY_CODE, this.activity.countryCode);
                    // The number is read from the edit field when the listener is created, so edits
                    // made while the request was pending are not passed on.
                    intent.putExtra(ConfigKeys.PHONE_NUM, this.phoneNumber);
                    this.activity.startActivity(intent);
                } else {
                    ToastUtils.showToast(this.activity.context, R.string.kc_phone_num_bound);
                }
            } else {
                ToastUtils.showToastText(this.activity.context, returnText);
            }
        } else {
            BaseResponse.showServerBusyWithDetail(this.activity.context, "11_103");
        }
        this.activity.progressRing.setVisibility(View.GONE);
    }

}
