/*
 * The Volley error callback for the notification switches request. It only hides the loading view,
 * so a failure leaves the screen without any message.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NotificationErrorListener implements Response.ErrorListener {
    final NotificationSetupActivity activity;

    NotificationErrorListener(NotificationSetupActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onErrorResponse(VolleyError volleyError)

    {

        activity.loadingView.setVisibility(View.GONE);

    }
}
