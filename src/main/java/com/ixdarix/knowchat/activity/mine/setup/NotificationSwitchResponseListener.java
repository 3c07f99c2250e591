/*
 * Keeps a notification switch in step with the server's reply. The loading view is hidden first,
 * then the switch state is applied on success or reverted otherwise.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.network.newpack.topack.NoticeSwitchModifyToPack;
import com.ixdarix.knowchat.view.SwitchButton;

class NotificationSwitchResponseListener implements Response.Listener<String> {
    final NotificationSetupActivity activity;
    final SwitchButton switchButton;
    final String switchCode;

    NotificationSwitchResponseListener(NotificationSetupActivity activity, SwitchButton switchButton, String switchCode) {
        this.activity = activity;
        this.switchButton = switchButton;
        this.switchCode = switchCode;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        activity.loadingView.setVisibility(View.GONE);
        NoticeSwitchModifyToPack pack = NoticeSwitchModifyToPack.parse(response);
        // A reply that parses to null or carries no flag is handled as a failure and reverts the
        // switch.
        if (pack == null || pack.returnFlag == null) {
            activity.revertSwitchState(switchButton, switchCode);
            return;
        }
        // Only the exact flag "#SUCCESS#" applies the change; any other flag, e.g. one starting
        // "#FAILURE#", reverts it.
        if ("#SUCCESS#".equals(pack.returnFlag)) {
            activity.applySwitchState(switchButton, switchCode);
        } else {
            activity.revertSwitchState(switchButton, switchCode);
        }
    }
}
