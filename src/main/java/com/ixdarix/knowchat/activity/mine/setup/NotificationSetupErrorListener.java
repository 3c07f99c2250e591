/*
 * Handles a failed notification switch request. It hides the activity's loading view and has the
 * activity put the switch back, using the switch button and code captured when the request was
 * built.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.view.SwitchButton;

class NotificationSetupErrorListener implements Response.ErrorListener {
    final NotificationSetupActivity activity;
    final SwitchButton switchButton;
    final String switchCode;

    NotificationSetupErrorListener(NotificationSetupActivity activity,
                                   SwitchButton switchButton,
                                   String switchCode) {
        this.activity = activity;
        this.switchButton = switchButton;
        this.switchCode = switchCode;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        // Without the revert, the switch would keep showing a position the server did not confirm.
        activity.revertSwitchState(switchButton, switchCode);
    }
}
