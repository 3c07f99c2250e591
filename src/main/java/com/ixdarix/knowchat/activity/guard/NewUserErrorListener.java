/*
 * Volley error listener for NewUserFreeDialogActivity's request; a failed request changes nothing
 * on the activity.
 */
package com.ixdarix.knowchat.activity.guard;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NewUserErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    final NewUserFreeDialogActivity activity;
    NewUserErrorListener(NewUserFreeDialogActivity activity) {
        this.activity = activity;
    }
}
