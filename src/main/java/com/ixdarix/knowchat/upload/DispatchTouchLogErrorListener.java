package com.ixdarix.knowchat.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Does nothing on failure, so the record stays in ProvideCallTollDb.
 */
class DispatchTouchLogErrorListener implements Response.ErrorListener {
    final LogUploadAllTask task;

    DispatchTouchLogErrorListener(LogUploadAllTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
