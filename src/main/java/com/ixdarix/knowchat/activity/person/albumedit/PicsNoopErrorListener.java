/*
 * Error listener whose handler does nothing, so a failed request shows no message and leaves the
 * loading view as it was.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 监听器
 *
 */
class PicsNoopErrorListener implements Response.ErrorListener {

    final PersonEditPicsActivity activity;

    PicsNoopErrorListener(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
