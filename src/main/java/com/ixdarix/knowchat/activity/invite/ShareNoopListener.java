/*
 * Volley success listener for a share-dialog request; it passes each response to
 * handleShareResponse, which does nothing with it.
 */
package com.ixdarix.knowchat.activity.invite;

import com.android.volley.Response;

class ShareNoopListener implements Response.Listener<String> {
    final InviteShareDialogActivity activity;

    ShareNoopListener(InviteShareDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        this.handleShareResponse(response);
    }

    public void handleShareResponse(String response) {

    }
}
