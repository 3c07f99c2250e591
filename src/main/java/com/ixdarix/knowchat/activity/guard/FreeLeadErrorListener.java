/*
 * Volley error handler for the free-lead request. Any error shows the activity's default photos,
 * and the error itself is not examined.
 */
package com.ixdarix.knowchat.activity.guard;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FreeLeadErrorListener implements Response.ErrorListener {

    final FreeLeadDialogActivity activity;

    FreeLeadErrorListener(FreeLeadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showDefaultPhotos();
    }
}
