/*
 * Volley success listener for AcquireSuccessActivity that casts the reply to a String and does
 * nothing more with it.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.android.volley.Response;

class EmptyResponseListener implements Response.Listener {
  final AcquireSuccessActivity host;

  EmptyResponseListener(AcquireSuccessActivity host) {
    this.host = host;
  }

  @Override
  public void onResponse(Object o) {
    handleResponse((String) o);
  }

  public void handleResponse(String response) {
  }
}
