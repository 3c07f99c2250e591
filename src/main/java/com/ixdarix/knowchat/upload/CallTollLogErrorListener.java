package com.ixdarix.knowchat.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Does nothing on failure, so the record stays in CallTollLogDao.
 */
class CallTollLogErrorListener implements Response.ErrorListener {
    final CallTollLogUploadTask task;

    CallTollLogErrorListener(CallTollLogUploadTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
