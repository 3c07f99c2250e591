package com.ixdarix.knowchat.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Does nothing on failure, so the record stays in ChatCallVerifyDb.
 */
class RetryHangLogErrorListener implements Response.ErrorListener {
    final RetryLogUploadTask task;

    RetryHangLogErrorListener(RetryLogUploadTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
