/*
 * Parses the reply to an acquire request for AcquireController. On #SUCCESS# the listener hears
 * onAcquireSuccess before the parsed call goes to handleResult. A failure flag or an unparsable
 * reply calls onAcquireFailed, then toasts either the extracted returnText or the server-busy
 * message. The listener may be null; each toast shows either way.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AcquireChatCall;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class ConsumeStatusResponseListener implements Response.Listener {
  final AcquireController host;

  ConsumeStatusResponseListener(AcquireController host) {
    this.host = host;
  }

  @Override
  public void onResponse(Object response) {
    handleResponse((String) response);
  }

  public void handleResponse(String response) {
    AcquireChatCall acquireChatCall = AcquireChatCall.parse(response);
    if (acquireChatCall != null) {
      if ("#SUCCESS#".equals(acquireChatCall.returnFlag)) {
        if (this.host.listener != null) {
          this.host.listener.onAcquireSuccess();
        }
        this.host.handleResult(acquireChatCall);
        return;
      }
      if (this.host.listener != null) {
        this.host.listener.onAcquireFailed();
      }
      ToastUtils.showToastText(this.host.activity, StringUtils.extractErrorMessage(acquireChatCall.returnText));
      return;
    }
    if (this.host.listener != null) {
      this.host.listener.onAcquireFailed();
    }
    ToastUtils.showToast(this.host.activity, R.string.kc_response_server_busy);
  }
}
