/*
 * Acts as a Volley error listener for the upload flow: on any network error it reports a null
 * result to its ResultCallback and shows the server-busy toast. Unlike PackResponseListener it
 * calls the callback without a null check, so it needs a non-null callback.
 */
package com.ixdarix.knowchat.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;

final class ServerBusyErrorListener implements Response.ErrorListener {

    final FileUploader.ResultCallback callback;

    ServerBusyErrorListener(FileUploader.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onResponse(null);
        ToastUtils.showToast(MyApplication.getInstance(), R.string.kc_response_server_busy);
    }
}
