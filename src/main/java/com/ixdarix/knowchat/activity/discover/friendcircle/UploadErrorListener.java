/*
 * Handles a network error on the publish request of DynamicUploadTask. It reports failure through
 * onUploadFinished, which marks the dynamic "No" and notifies listeners, and then shows a timeout
 * toast.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class UploadErrorListener implements Response.ErrorListener {

    final DynamicUploadTask uploadTask;

    UploadErrorListener(DynamicUploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        uploadTask.onUploadFinished(false);
        ToastUtils.showToast(uploadTask.context.getApplicationContext(), R.string.kc_response_http_timeout);
    }
}
