/*
 * Volley error listener for AcquireFragment that shows the HTTP-timeout toast for any error and
 * hides the progress view. Unlike ConsumeListResponseListener, it schedules no further refresh.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class LoadErrorListener implements Response.ErrorListener {
  final AcquireFragment host;

  LoadErrorListener(AcquireFragment host) {
    this.host = host;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    ToastUtils.showToast(this.host.context, R.string.kc_response_http_timeout);
    this.host.progressView.setVisibility(View.GONE);
  }
}
