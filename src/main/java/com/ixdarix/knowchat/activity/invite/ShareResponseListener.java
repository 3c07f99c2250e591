/*
 * Volley success listener for share requests. onResponse passes the body to onShareResponse, whose
 * body is empty, so nothing is done with the response.
 */
package com.ixdarix.knowchat.activity.invite;

import com.android.volley.Response;

class ShareResponseListener implements Response.Listener<String> {
    final InviteShareDialogActivity activity;

    ShareResponseListener(InviteShareDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onShareResponse(response);
    }

    public void onShareResponse(String response) {
    }
}
