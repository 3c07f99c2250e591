/*
 * Volley success callback for ReportShowFaceFailed.report. It logs the raw reply, then asks its
 * reporter to parse the reply into a BaseResponse.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.ixdarix.knowchat.utils.Logger;

/**
 * 处理上报返回.
 */
class  ReportResponseListener implements Response.Listener {
    final ReportShowFaceFailed reporter;

    /**
     * 构造 {@code ReportResponseListener}
     * @param reporter 上报者
     */
    ReportResponseListener(ReportShowFaceFailed reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onResponse(Object o) {
        // The raw Listener type passes an Object; the cast needs the request to deliver a String,
        // or it throws ClassCastException.
        handleResponse((String) o);
    }

    public void handleResponse(String response) {
        Logger.info("ReportShowFaceFailed  response " + response);
        BaseResponse parsed = reporter.parseResponse(response);
        // parseResponse returns null on any parse failure, so the flag is read only when a result
        // exists.
        String returnFlag = parsed != null ? parsed.returnFlag : null;
    }
}
