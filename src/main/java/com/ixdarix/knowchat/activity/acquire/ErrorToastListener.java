/*
 * Volley error listener for AcquireSuccessActivity: whatever the VolleyError is, it shows the
 * HTTP-timeout toast on the activity's context.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class ErrorToastListener implements Response.ErrorListener {
  final AcquireSuccessActivity host;

  ErrorToastListener(AcquireSuccessActivity host) {
    this.host = host;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    ToastUtils.showToast(this.host.context, R.string.kc_response_http_timeout);
  }
}
