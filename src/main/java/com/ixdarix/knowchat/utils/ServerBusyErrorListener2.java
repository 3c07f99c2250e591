/*
 * Volley error listener that reports a failed request to the FileUploader callback as a null
 * result and shows the server-busy toast.
 */
package com.ixdarix.knowchat.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;

final class ServerBusyErrorListener2 implements Response.ErrorListener {

    final FileUploader.ResultCallback callback;

    ServerBusyErrorListener2(FileUploader.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Null signals failure to the callback.
        callback.onResponse(null);
        ToastUtils.showToast(MyApplication.getInstance(), R.string.kc_response_server_busy);
    }
}
