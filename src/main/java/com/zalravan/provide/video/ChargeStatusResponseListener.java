/*
 * Handles the reply to the dialer's charge-status query. It parses the JSON and stops unless the
 * return flag starts with #SUCCESS#. It then saves any query interval to encrypted preferences and
 * adds the charged amount to the dialer's balance when the status is "1".
 */
package com.zalravan.provide.video;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.network.topack.ChargeStatusQueryToPack;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

class ChargeStatusResponseListener implements Response.Listener<String> {

    final NimVideoDialerActivity dialer;

    ChargeStatusResponseListener(NimVideoDialerActivity dialer) {

        this.dialer = dialer;
    }

    @Override
    public void onResponse(String response) {
        handleChargeStatus(response);
    }

    public void handleChargeStatus(String jsonString) {
        ChargeStatusQueryToPack queryToPack = ChargeStatusQueryToPack.parse(jsonString);
        if (queryToPack == null || queryToPack.returnFlag == null) {
            return;
        }
        if (!queryToPack.returnFlag.startsWith("#SUCCESS#")) {
            return;
        }
        // The interval is saved as a string under RECHARGE_QUERY_INTERVAL_TIME; an empty value
        // leaves the saved one untouched.
        if (StringUtils.isNotEmpty(queryToPack.getQueryIntervalTime())) {
            PreferenceHelper.EncryptedPrefs.putString("RECHARGE_QUERY_INTERVAL_TIME", queryToPack.getQueryIntervalTime());
        }
        // The balance changes only when both status and amount are non-empty and the status equals
        // "1"; "0" or any other status leaves it as is. Example: a balance of 10 with amount "5.5"
        // becomes 15.5.
        if (StringUtils.isNotEmpty(queryToPack.getChargeStatus()) && StringUtils.isNotEmpty(queryToPack.getChargeAmount())) {
            if (!queryToPack.getChargeStatus().equals("0")) {
                if (queryToPack.getChargeStatus().equals("1")) {
                    dialer.accountBalance += NumberUtils.toFloat(queryToPack.getChargeAmount());
                }
            }
        }
    }
}
