/*
 * Handles the report-switch query for the call-end dialog. It shows reportView only when the
 * response parses, carries returnFlag "#SUCCESS#" and has reportSwitch equal to "On"; every other
 * case leaves the view as it was.
 */
package com.zalravan.common;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.CallReportSwitchQuery;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 举报开关查询回调
 */
class CallEndStatusListener implements Response.Listener<String> {

  private final CallEndDialogActivity reference;

  CallEndStatusListener(CallEndDialogActivity reference) {
    this.reference = reference;
  }

  @Override
  public void onResponse(String response) {

    // A response can arrive after the activity is destroyed, so it is dropped before any view is
    // touched.
    if (reference.isDestroyedCompatible()) {
      return;
    }

    CallReportSwitchQuery csq = CallReportSwitchQuery.parseResponse(response);

    if (csq != null) {
      //是否成功查询到举报开关
      if (!"#SUCCESS#".equals(csq.returnFlag)) {
        return;
      }

      //举报开关
      String reportSwitch = csq.reportSwitch;

      if (StringUtils.isNotEmpty(reportSwitch)) {
        //是否开启举报功能
        if ("On".equals(reportSwitch)) {
          reference.reportView.setVisibility(View.VISIBLE);
        }
      }

    }

  }

}
