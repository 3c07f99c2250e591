/*
 * Volley error handler for an acquire request made through AcquireController. It tells the
 * controller's listener the acquire failed, if a listener is set, and shows the HTTP-timeout
 * toast.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class AcquireChatCallErrorListener implements Response.ErrorListener {
  final AcquireController host;

  AcquireChatCallErrorListener(AcquireController host) {
    this.host = host;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // The listener is optional; the toast still shows when it is null.
    if (this.host.listener != null) {
      this.host.listener.onAcquireFailed();
    }
    ToastUtils.showToast(this.host.activity, R.string.kc_response_http_timeout);
  }
}
