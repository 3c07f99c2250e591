/*
 * Volley error listener whose handler does nothing, so failed requests that use it produce no
 * message or state change.
 */
package com.ixdarix.knowchat.activity.invite;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShareIgnoreErrorListener implements Response.ErrorListener {
    final InviteShareDialogActivity activity;

    ShareIgnoreErrorListener(InviteShareDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
