/*
 * Handles the server's reply to a coupon switch change. On success it stores the requested flag in
 * encrypted preferences; on a failure flag it shows the server's error text as a toast.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.android.volley.Response;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.network.topack.CouponSwitchOperateToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class CouponSwitchResponseListener implements Response.Listener<String> {
    final SetupActivity activity;
    final String flag;

    CouponSwitchResponseListener(SetupActivity activity, String flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    /**
     * Parses the raw response into a CouponSwitchOperateToPack and reads its text and flag before
     * branching.
     */
    public void handleResponse(String response) {
        CouponSwitchOperateToPack pack = CouponSwitchOperateToPack.parse(response);
        String returnText = pack.returnText;
        String returnFlag = pack.returnFlag;
        if (pack.success()) {
            // Only a request flag of "0" is stored as "0"; any other flag, "1" included, is stored
            // as "1".
            if ("0".equals(flag)) {
                PreferenceHelper.EncryptedPrefs.putString(AppConstants.ConfigKeys.couponSwitchKey, "0");
            } else {
                PreferenceHelper.EncryptedPrefs.putString(AppConstants.ConfigKeys.couponSwitchKey, "1");
            }
        }
        // This check is separate from success() and goes by the flag prefix alone; it expects
        // returnFlag to be non-null.
        if (returnFlag.startsWith("#FAILURE#")) {
            String message = StringUtils.extractErrorMessage(returnText);
            ToastUtils.showToastText(activity, message);
        }
    }
}
