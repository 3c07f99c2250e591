/*
 * Parses a charge status query response and acts only when returnFlag starts with "#SUCCESS#". A
 * non-empty query interval is stored in preferences under RECHARGE_QUERY_INTERVAL_TIME. When both
 * status and amount are present and the status is "1", the amount is parsed as a float and added
 * to the activity's coinTotal; any other status leaves it unchanged.
 */
package com.zalravan.provide.audio;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.network.topack.ChargeStatusQueryToPack;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

class ChargeStatusListener implements Response.Listener<String>{
    final NimAudioDialerActivity activity;

    ChargeStatusListener(NimAudioDialerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(String response) {
        handleChargeStatus(response);
    }

    public void handleChargeStatus(String response) {
        ChargeStatusQueryToPack toPack = ChargeStatusQueryToPack.parse(response);
        // A null parse result or missing flag counts as failure and changes nothing, not even the
        // stored interval.
        if (toPack != null && toPack.returnFlag != null && toPack.returnFlag.startsWith("#SUCCESS#")) {
            if (StringUtils.isNotEmpty(toPack.getQueryIntervalTime()))
                PreferenceHelper.putString("RECHARGE_QUERY_INTERVAL_TIME", toPack.getQueryIntervalTime());

            if (StringUtils.isNotEmpty(toPack.getChargeStatus()) && StringUtils.isNotEmpty(toPack.getChargeAmount())) {
                if (toPack.getChargeStatus().equals("0")) {
                } else if (toPack.getChargeStatus().equals("1")) {
                    activity.coinTotal += NumberUtils.toFloat(toPack.getChargeAmount());
                }
            }
        }
    }
}
