package com.ixdarix.knowchat.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Does nothing on failure, so the record stays in CaCallTollDb.
 */
class TouchLogErrorListener implements Response.ErrorListener {
    final LogUploadTask task;

    TouchLogErrorListener(LogUploadTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
