/*
 * On a Volley error from a request made by SVideoUploadActivity, shows the HTTP timeout toast
 * whatever the actual error was. It then hides the progress layout and leaves the activity open.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class UploadErrorListener implements Response.ErrorListener {
    final SVideoUploadActivity activity;

    UploadErrorListener(SVideoUploadActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.activityContext, R.string.kc_response_http_timeout);

        activity.progressLayout.setVisibility(View.GONE);
    }
}
