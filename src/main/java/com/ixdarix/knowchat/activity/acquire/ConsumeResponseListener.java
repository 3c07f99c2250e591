/*
 * Parses the server's reply to a consume-call event posted by ConsumeCallManager. A #SUCCESS# flag
 * hands the parsed response to handleResult. Any other flag toasts the error text taken from
 * returnText, and an unparsable reply toasts the server-busy message. Both failure paths then send
 * "error" to the manager's callback, if one is set.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.CallInfoResponse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class ConsumeResponseListener implements Response.Listener {
  final ConsumeCallManager host;

  ConsumeResponseListener(ConsumeCallManager host) {
    this.host = host;
  }

  @Override
  public void onResponse(Object o) {
    handleResponse((String) o);
  }

  public void handleResponse(String response) {
    CallInfoResponse callInfoResponse = CallInfoResponse.parse(response);
    if (callInfoResponse != null) {
      if ("#SUCCESS#".equals(callInfoResponse.returnFlag)) {
        this.host.handleResult(callInfoResponse);
        // Returning here keeps a success from also reaching the error callback.
        return;
      }
      // This extracted text is what each failure branch below shows.
      String errorInfo = StringUtils.extractErrorMessage(callInfoResponse.returnText);
      if ("#FAILURE#$Parameter_Error$".equals(callInfoResponse.returnFlag) || "#FAILURE#$System_Error$".equals(callInfoResponse.returnFlag)) {
        ToastUtils.showToastText(this.host.context, errorInfo);
      } else if ("#FAILURE#$CallException$".equals(callInfoResponse.returnText)) {
        ToastUtils.showToastText(this.host.context, errorInfo);
      } else if (callInfoResponse.callStateExplain.equals(callInfoResponse.returnFlag)) {
        ToastUtils.showToastText(this.host.context, errorInfo);
      } else {
        ToastUtils.showToastText(this.host.context, errorInfo);
      }
      if (this.host.callback != null) {
        this.host.callback.onResult("error", null);
      }
    } else {
      ToastUtils.showToast(this.host.context, R.string.kc_response_server_busy);
      if (this.host.callback != null) {
        this.host.callback.onResult("error", null);
      }
    }
  }
}
