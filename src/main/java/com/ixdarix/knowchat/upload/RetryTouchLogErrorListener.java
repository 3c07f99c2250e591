package com.ixdarix.knowchat.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Does nothing on failure, so the record stays in ChatCallVerifyDb.
 */
class RetryTouchLogErrorListener implements Response.ErrorListener {
    final RetryLogUploadTask task;

    RetryTouchLogErrorListener(RetryLogUploadTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
