/*
 * Handles a successful reply to ChargeIntervalConfigResponse.query. It parses the text into a new
 * response and, if the flag is #SUCCESS#, copies charge coins, the global chat switch and its text
 * into static ServerConfig fields, posting a ChoiceHolder event on the default EventBus when both
 * server and local switch are on.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.event.ChoiceHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class ChargeConfigListener implements Response.Listener {

    final ChargeIntervalConfigResponse owner;

    ChargeConfigListener(ChargeIntervalConfigResponse owner) {

        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {

        // The payload is cast to String before parsing; the cast fails for any other type.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        ChargeIntervalConfigResponse result = ChargeIntervalConfigResponse.parse(response);

        if (result != null) {
            if ("#SUCCESS#".equals(result.returnFlag)) {
                List<ChargeInterval> chargeIntervals = result.chargeIntervals;
                // Coins are copied only when exactly two intervals arrive and
                // ServerConfig.chargeCoins exists. With one or three intervals, or no list, the
                // previous values stay and the rest of the success path still runs.
                if (chargeIntervals != null && chargeIntervals.size() == 2) {
                    if (ServerConfig.chargeCoins != null) {
                        ServerConfig.chargeCoins[0] = chargeIntervals.get(0).chargeKnowCoin;
                        ServerConfig.chargeCoins[1] = chargeIntervals.get(1).chargeKnowCoin;
                    }
                }

                // Applied on every success reply, even when the interval list was unusable.
                ServerConfig.globalChatSwitch = result.globalChatSwitch;

                boolean wasSwitchOn = PrefsCache.isGlobalSwitchOn();

                // The event is posted only when the server reports 1 and the locally stored switch
                // is on; with server 0 or local off, nothing is posted.
                if (result.globalChatSwitch == 1 && wasSwitchOn) {

                    EventBus.getDefault().post(new ChoiceHolder(true));
                }

                ServerConfig.globalSwitchText = result.globalSwitchText;
            }
        }
    }
}
