/*
 * Parses the first-charge guide response for the call-end dialog. When its isPop flag is "1", it
 * marks the dialog as needing the first-charge prompt and stores the guide's jumpType and jumpUrl
 * on it.
 */
package com.zalravan.common;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.FirstChargeGuide;

/**
 * 首冲配置信息回调
 */
class CallEndConfigListener implements Response.Listener<String> {

  private final CallEndDialogActivity reference;

  CallEndConfigListener(CallEndDialogActivity reference) {
    this.reference = reference;
  }

  @Override
  public void onResponse(String response) {
    FirstChargeGuide fc = FirstChargeGuide.fromXml(response);
    if (fc != null) {
      //是否FC
      if ("1".equals(fc.isPop)) {
        reference.needFirstCharge = true;
        reference.firstChargeUserId = fc.jumpType;
        reference.firstChargeSource = fc.jumpUrl;
      }
    }
  }

}
