/*
 * Volley error callback for a request from PhotoCertificationUploadPicActivity: any error hides
 * the progress ring and shows the timeout message through the activity's context.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class UploadErrorListener implements Response.ErrorListener {
    final PhotoCertificationUploadPicActivity activity;

    UploadErrorListener(PhotoCertificationUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressRing.setVisibility(View.GONE);
        // The VolleyError itself is ignored, so every failure kind shows this same message.
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
