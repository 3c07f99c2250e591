/*
 * Handles the device-check reply requested by SubmitRequestRunnable. It parses the reply and marks
 * the startup dialog step as done. When the result is "0" it shows a long toast and logs the user
 * out, passing FastLoginGuardCallback so the login screen follows.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.widget.Toast;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.entity.net.ShuMengVerifyRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class DeviceCheckResponseListener implements Response.Listener {
    final SubmitRequestRunnable owner;

    DeviceCheckResponseListener(SubmitRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleDeviceCheck((String) response);
    }

    /**
     * Acts only when the reply parses, its returnFlag is exactly "#SUCCESS#" and result is
     * non-empty. Any non-empty result other than "0" only sets the flag.
     */
    public void handleDeviceCheck(String response) {
        ShuMengVerifyRequest verifyResponse = ShuMengVerifyRequest.parseResponse(response);
        if (verifyResponse != null && "#SUCCESS#".equals(verifyResponse.returnFlag) && StringUtils.isNotEmpty(verifyResponse.result)) {
            owner.owner.activity.startupDialogShown = true;
            if ("0".equals(verifyResponse.result)) {
                ToastUtils.showToastTextWithDuration(owner.owner.activity, owner.owner.activity.getString(R.string.kc_device_invalid), Toast.LENGTH_LONG);
                LogoutHelper.logout(owner.owner.activity, new FastLoginGuardCallback(this));
            }
        }
    }
}
